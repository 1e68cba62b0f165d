/*
 * Declares a separate Room database, version 1, that holds only blocked-review entities and
 * exposes their DAO through getCacheDao.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Database
import androidx.room.RoomDatabase
import com.weldaza.fma.core.data.cache.entities.CachedBlockedReview as BlockedReview

@Database(entities = [BlockedReview::class], version = 1)
abstract class PersistentBmaDatabase : RoomDatabase() {
    abstract fun getCacheDao(): BlockedReviewDao
}
