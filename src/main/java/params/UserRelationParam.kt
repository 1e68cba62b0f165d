/*
 * Wraps a rating id, exposed as id, in a plain class.
 */
package params

class UserRelationParam(ratingId: Long) {
    val id: Long = ratingId
}
