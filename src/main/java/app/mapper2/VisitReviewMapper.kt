/*
 * Builds a VisitReviewEntity from remote review data. A missing reviewId throws, a missing rating
 * becomes 0 and a missing body becomes empty.
 */
package app.mapper2

import app.model2.VisitReviewEntity
import com.weldaza.fma.core.data.remote.model.VisitReviewModuleData

internal fun VisitReviewModuleData.toVisitReview() : VisitReviewEntity = VisitReviewEntity(
    reviewId = reviewId ?: throw IllegalStateException("reviewId required"),
    rating = rating ?: 0,
    body = body ?: "",
)
