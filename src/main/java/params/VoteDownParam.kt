/*
 * Wraps a rating id, exposed as id, for a down vote.
 */
package params

class VoteDownParam(ratingId: Long) {
    val id: Long = ratingId
}
