/*
 * Submits a RatingEntity review together with the reviewer's name and email for a location, and
 * returns a LoadState. It also lists the review ids stored for a site and location.
 */
package repository

import app.model2.LoadState
import app.model2.RatingEntity

interface LocationReviewService {
    suspend fun submitReview(
        siteId: Long,
        locationId: Int,
        ownerId: Int,
        userId: String,
        firstName: String,
        lastName: String,
        email: String,
        review: RatingEntity
    ): LoadState

    suspend fun getReviewIds(siteId: Long, locationId: Int): List<Long>
}
