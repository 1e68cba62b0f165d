/*
 * Room DAO for cached subscriber profiles: each SubscriberClientProfile is converted with
 * toCachedEntity and passed to the inherited upsert, and rows are read back by user id together
 * with site id.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.CachedSubscriberUserProfile
import mapper.toCachedEntity
import app.model2.SubscriberClientProfile

@Dao
abstract class SubscriberUserProfileDao : BaseDao<CachedSubscriberUserProfile>() {

    private val tableName = "subscriber_user_profile"

    /**
     * Inserts a [SubscriberClientProfile] into the db
     */
    suspend fun insert(entity: SubscriberClientProfile) = upsert(entity.toCachedEntity())

    /**
     * Both ids must match, and null comes back when no row does.
     */
    @Query("SELECT * FROM subscriber_user_profile WHERE userId = :userId AND siteId = :siteId")
    abstract suspend fun findProfile(userId: String, siteId: String): CachedSubscriberUserProfile?

    @Query("DELETE FROM subscriber_user_profile")
    abstract suspend fun deleteAll()

    companion object
}
