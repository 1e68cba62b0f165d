/*
 * A subscriber id plus a force-refresh flag, in a plain class that compares by identity.
 */
package params

class SubscriberIdParams(subscriberId: Long, forceRefresh: Boolean = false) {
    val id: Long = subscriberId
    val isForceRefresh: Boolean = forceRefresh
}
