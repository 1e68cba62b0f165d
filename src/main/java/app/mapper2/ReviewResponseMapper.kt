/*
 * Copies a ReviewResponse into ReviewResponseEntity, replacing a null response text with an empty
 * string and renaming dateRespondedDate to respondedDate.
 */
package app.mapper2

import app.model2.ReviewResponseEntity
import com.mindbodyonline.domain.ReviewResponse

/**
 * Maps the [ReviewResponse] to [ReviewResponseEntity]
 */
fun ReviewResponse.toReviewResponse(): ReviewResponseEntity {
    return ReviewResponseEntity(
        id = this.id,
        reviewId = this.reviewId,
        responseText = this.responseText ?: "",
        respondedDate = this.dateRespondedDate,
        isDeleted = this.isDeleted,
    )
}
