/*
 * Holds credentials and a subscriber id; as a plain class, equality is by identity.
 */
package app.params2

class SubscriberLoginParam(
    val username: String,
    val password: String,
    val subscriberId: Long,
)
