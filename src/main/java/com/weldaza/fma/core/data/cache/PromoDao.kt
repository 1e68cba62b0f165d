/*
 * Caches promos per group and gym. Domain promos are mapped into entities tagged with both keys
 * and passed to upsertAll in one call. They are then read or deleted using the same key pair.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.CachedPromo
import com.weldaza.fma.model.Promo
import app.mapper3.toPromoEntities

@Dao
abstract class PromoDao : BaseDao<CachedPromo>() {

    @Query("SELECT * FROM $tableName WHERE group_id = :groupId AND gym_id = :gymId")
    abstract suspend fun getPromos(groupId: String, gymId: String): List<CachedPromo>

    /**
     * Returns the number of rows removed, which is zero when no promos matched the pair.
     */
    @Query("DELETE FROM $tableName WHERE group_id = :groupId AND gym_id = :gymId")
    abstract suspend fun deletePromos(groupId: String, gymId: String): Int

    suspend fun insertPromos(groupId: String, gymId: String, promos: List<Promo>) {
        upsertAll(promos.toPromoEntities(groupId, gymId))
    }

    companion object {
        private const val tableName = "promos"
    }
}
