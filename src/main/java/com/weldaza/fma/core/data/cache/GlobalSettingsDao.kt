/*
 * Room DAO for wap_global_settings rows keyed by id. It offers a one-shot read, a Flow that emits
 * again when the table changes, and a save that maps WapGlobalSettings2 before upserting.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.CachedWapGlobalSettings
import kotlinx.coroutines.flow.Flow
import mapper.toGlobalSettingsEntity
import app.model2.WapGlobalSettings2

@Dao
abstract class GlobalSettingsDao : BaseDao<CachedWapGlobalSettings>() {
    private val tableName = "wap_global_settings"

    /**
     * Emits null while no row has the given id.
     */
    @Query("SELECT * FROM wap_global_settings where id = :ownerId")
    abstract fun observeById(ownerId: Int): Flow<CachedWapGlobalSettings?>

    suspend fun saveGlobalSettings(globalSettings: WapGlobalSettings2) {
        upsert(globalSettings.toGlobalSettingsEntity())
    }

    /**
     * Same query as observeById, but it reads once and returns null if the row is absent.
     */
    @Query("SELECT * FROM wap_global_settings where id = :ownerId")
    abstract suspend fun getById(ownerId: Int): CachedWapGlobalSettings?

    companion object
}
