/*
 * A user id, an active flag and subscriber ids; equals compares the IntArray by reference.
 */
package params

data class UserPassesParams(
    val userId: String,
    val isActive: Boolean,
    val subscriberIds: IntArray,
)
