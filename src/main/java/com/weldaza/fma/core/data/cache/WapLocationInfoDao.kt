/*
 * Caches a gym location's info with its promo groups and social links in Room. storeWapInfo maps
 * one WapLocationInfoEntity into the location row and two child lists and writes them in a single
 * transaction. The readers load the location with its related rows, once or as an observed Flow.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import app.cache.CachedPromoGroup
import app.cache.CachedWapSocialLink
import app.mapper2.ClassEntityMapper
import app.mapper2.SocialLinkEntityMapper
import app.mapper2.WapPromoGroupMapper2
import app.model2.WapLocationInfoEntity

import com.weldaza.fma.core.data.cache.entities.CachedLocationInfoWithSettings
import com.weldaza.fma.core.data.cache.entities.CachedWapLocationInfo

import kotlinx.coroutines.flow.Flow

@Dao
abstract class WapLocationInfoDao : BaseDao<CachedWapLocationInfo>() {
    private val tableName = "wap_location_info"

    @Transaction
    open suspend fun storeWapInfo(info: WapLocationInfoEntity) {
        // REPLACE overwrites a row with the same key, so storing a location again keeps one row.
        insertWapLocationInfo(ClassEntityMapper.toCacheEntity(info))

        // Clearing old groups first stops promos missing from info.promos from lingering; each
        // group stores its list position, e.g. the third promo gets index 2.
        deletePromoGroups(info.id)
        val promoGroups = info.promos.mapIndexed { index, promo ->
            WapPromoGroupMapper2.toWapPromoGroup(promo, info.id, index)
        }
        insertPromoGroups(promoGroups)

        deleteLinks(info.id)
        insertLinks(info.contactInfo.socialLinks.map {
            SocialLinkEntityMapper.toSocialLinkEntity(it, info.id)
        })
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertWapLocationInfo(info: CachedWapLocationInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertPromoGroups(groups: List<CachedPromoGroup>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertLinks(groups: List<CachedWapSocialLink>)

    @Query(
        "SELECT * FROM wap_location_info WHERE id = :gymId"
    )
    @Transaction
    abstract suspend fun getWapLocationInfo(gymId: Int): CachedLocationInfoWithSettings?

    @Query("SELECT * FROM wap_location_info WHERE id = :gymId")
    @Transaction
    abstract fun observeWapLocationInfo(gymId: Int): Flow<CachedLocationInfoWithSettings?>


    @Query("DELETE FROM wap_promo_groups where promo_group_gym_id = :gymId")
    abstract suspend fun deletePromoGroups(gymId: Int): Int

    @Query("DELETE FROM wap_location_info_links where id = :gymId")
    abstract suspend fun deleteLinks(gymId: Int): Int

    companion object
}
