/*
 * Keeps blocked review IDs per site and location in Room. Numeric review and site IDs are
 * converted to strings before they are passed to upsert, so reads match them as strings.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.CachedBlockedReview as BlockedReview

@Dao
abstract class BlockedReviewDao : BaseDao<BlockedReview>() {

    /**
     * Returns only the review_id column. The list is empty when nothing is blocked for that site
     * and location pair.
     */
    @Query("SELECT review_id FROM $tableName WHERE site_id = :siteId AND location_id = :locationId")
    abstract suspend fun getBlockedReviewIds(siteId: String, locationId: String): List<String>

    suspend fun insertBlockedReview(reviewId: Long, siteId: Long, locationId: String) {
        upsert(
            BlockedReview(
                reviewId = reviewId.toString(),
                siteId = siteId.toString(),
                locationId = locationId
            )
        )
    }

    companion object {
        private const val tableName = "blocked_reviews"
    }
}
