/*
 * Holds one review id, passed in and exposed unchanged as id.
 */
package input

class ReviewIdParam(reviewId: Long) {
    val id: Long = reviewId
}
