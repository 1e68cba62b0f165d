/*
 * Room DAO that keeps favorite location ids in favorite_wap_location_id, adding them in bulk,
 * listing all of them and removing one by id.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.CachedFavoriteWapLocationId

@Dao
abstract class FavoriteWapLocationDao : BaseDao<CachedFavoriteWapLocationId>() {
    private val tableName = "favorite_wap_location_id"

    suspend fun insertFavorites(ids: List<Long>) {
        // Wraps each id in a CachedFavoriteWapLocationId row before the upsert.
        upsertAll(ids.map { CachedFavoriteWapLocationId(it) })
    }

    @Query("SELECT * FROM favorite_wap_location_id")
    abstract suspend fun getFavorites(): List<CachedFavoriteWapLocationId>

    /**
     * Deleting an id that has no row changes nothing.
     */
    @Query("DELETE FROM favorite_wap_location_id WHERE wap_location_id=:id")
    abstract suspend fun deleteFavoriteByLocationId(id: Long)

    companion object
}
