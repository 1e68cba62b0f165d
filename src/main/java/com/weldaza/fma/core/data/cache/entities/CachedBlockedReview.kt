/*
 * Room row that marks a review as blocked.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only review_id is the key, so site and location are stored but do not make rows distinct.
 */
@Entity(tableName = "blocked_reviews")
data class CachedBlockedReview(
    @PrimaryKey @ColumnInfo(name = "review_id") val reviewId: String,
    @ColumnInfo(name = "site_id") val siteId: String,
    @ColumnInfo(name = "location_id") val locationId: String,
) : CachedEntity() {
    companion object
}
