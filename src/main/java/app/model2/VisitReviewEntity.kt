/*
 * Holds one visit review: its id, rating and text.
 */
package app.model2

data class VisitReviewEntity(
    val reviewId: Long,
    val rating: Int,
    val body: String,
)
