/*
 * Caches each site's settings in Room, storing the typed SiteSetting variants as one generic row
 * whose type column records the variant. storeSettings replaces a site's whole set in one
 * transaction, while upsert writes a single setting. Reads map rows back to SiteSetting either
 * once or as a Flow.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import androidx.room.Update

import com.weldaza.fma.core.data.cache.entities.GenericCachedSiteSetting

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Dao
@TypeConverters(GenericCachedSiteSetting.SiteSettingType.TypeConverter::class)
abstract class SiteSettingsDao : BaseDao<SiteSetting>() {

    private val tableName = "site_settings"

    /**
     * Delete and inserts share one transaction, so observers never see the site with no settings,
     * and settings absent from the new list are dropped.
     */
    @Transaction
    open suspend fun storeSettings(siteId: String, settings: List<SiteSetting>) {
        deleteSettings(siteId)

        // This goes through insert with IGNORE rather than upsert, so when two entries hit the
        // same unique constraint only the first is kept.
        settings.forEach { setting ->
            insert(setting)
        }
    }

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun insertSetting(obj: GenericCachedSiteSetting): Long

    @Update(onConflict = OnConflictStrategy.IGNORE)
    protected abstract suspend fun updateSetting(obj: GenericCachedSiteSetting): Int

    @Query("SELECT * FROM site_settings WHERE site_id=:siteId")
    protected abstract suspend fun querySettings(siteId: String): List<GenericCachedSiteSetting>

    @Query("SELECT * FROM site_settings WHERE site_id=:siteId")
    protected abstract fun querySettingsFlow(siteId: String): Flow<List<GenericCachedSiteSetting>>

    @Query("DELETE FROM site_settings WHERE site_id=:siteId")
    abstract suspend fun deleteSettings(siteId: String)

    // An ignored insert returns -1, in which case the existing row is updated instead.
    protected suspend fun upsert(obj: GenericCachedSiteSetting) {
        val rowId: Long = insertSetting(obj)
        if (rowId == -1L) {
            updateSetting(obj)
        }
    }

    override suspend fun insert(obj: SiteSetting): Long =
        insertSetting(toEntity(obj))

    override suspend fun update(obj: SiteSetting): Int =
        updateSetting(toEntity(obj))

    override suspend fun upsert(obj: SiteSetting) {
        upsert(toEntity(obj))
    }

    suspend fun allSettings(siteId: String): List<SiteSetting> =
        toDomainList(querySettings(siteId))

    /**
     * Room re-runs the query whenever site_settings changes, and each emitted list is converted
     * here.
     */
    fun allSettingsFlow(siteId: String): Flow<List<SiteSetting>> =
        querySettingsFlow(siteId).map { toDomainList(it) }

    companion object {

        fun toEntity(setting: SiteSetting): GenericCachedSiteSetting = when (setting) {
            is SiteSetting.StringSiteSetting -> GenericCachedSiteSetting(setting.siteId, setting.name, setting.value)
            is SiteSetting.BooleanSiteSetting -> GenericCachedSiteSetting(setting.siteId, setting.name, setting.value)
            is SiteSetting.IntSiteSetting -> GenericCachedSiteSetting(setting.siteId, setting.name, setting.value)
        }.apply {
            id = setting.id
        }

        /**
         * A BOOLEAN value other than "true" in any letter case reads as false, while an INT value
         * such as "12a" makes toInt throw NumberFormatException.
         */
        fun toDomain(entity: GenericCachedSiteSetting): SiteSetting = when (entity.type) {
            GenericCachedSiteSetting.SiteSettingType.STRING -> SiteSetting.StringSiteSetting(
                entity.siteId, entity.name, entity.value
            )
            GenericCachedSiteSetting.SiteSettingType.BOOLEAN -> SiteSetting.BooleanSiteSetting(
                entity.siteId, entity.name, entity.value.toBoolean()
            )
            GenericCachedSiteSetting.SiteSettingType.INT -> SiteSetting.IntSiteSetting(
                entity.siteId, entity.name, entity.value.toInt()
            )
        }.apply {
            id = entity.id
        }

        fun toDomainList(entities: List<GenericCachedSiteSetting>): List<SiteSetting> =
            entities.map { toDomain(it) }
    }
}
