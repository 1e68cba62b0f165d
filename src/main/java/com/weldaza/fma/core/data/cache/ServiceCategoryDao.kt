/*
 * Room DAO for service_categories rows grouped by gym id. Callers observe one gym's categories in
 * a chosen order, delete a gym's rows, and insert mapped SettingsEntry items.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entities.CachedServiceCategory
import kotlinx.coroutines.flow.Flow
import app.mapper3.toSessionEntity
import app.model2.SettingsEntry

@Dao
abstract class ServiceCategoryDao : BaseDao<CachedServiceCategory>() {
    private val tableName = "service_categories"

    /**
     * gymId is bound to the placeholder, while the orderBy text follows the WHERE clause. The Flow
     * emits again on any change to service_categories.
     */
    fun observeByGym(
        gymId: Long,
        orderBy: List<Pair<String, Boolean>>
    ): Flow<List<CachedServiceCategory>> = observeRawQuery(
        RawSqlQuery(
            "SELECT * FROM service_categories WHERE gym_id = (?) ${orderBy.toSql()}",
            arrayOf(gymId)
        )
    )

    @RawQuery(observedEntities = [CachedServiceCategory::class])
    protected abstract fun observeRawQuery(sql: RawSqlQuery): Flow<List<CachedServiceCategory>>

    /**
     * Removes only the given gym's rows and leaves other gyms untouched.
     */
    @Query("DELETE FROM service_categories WHERE gym_id = :gymId")
    abstract suspend fun deleteByGym(gymId: Long)

    suspend fun insertCategories(categories: List<SettingsEntry>) {
        // Each SettingsEntry becomes a row through toSessionEntity.
        upsertAll(categories.map { it.toSessionEntity() })
    }

    companion object
}
