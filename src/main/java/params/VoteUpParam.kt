/*
 * Wraps a rating id, exposed as id, for an up vote.
 */
package params

class VoteUpParam(ratingId: Long) {
    val id: Long = ratingId
}
