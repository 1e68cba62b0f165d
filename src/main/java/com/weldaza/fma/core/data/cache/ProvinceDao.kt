/*
 * Reads the provinces of one country, once or as a Flow, using a caller-chosen ordering. Both
 * reads build a RawSqlQuery in which the country id is bound as an argument and the text from
 * orderBy.toSql() is appended to the SQL. The raw query methods declare CachedProvince as
 * observed, so the Flow emits again when the province table changes. Provinces are written in bulk
 * from the domain model and removed in a single delete.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import app.mapper2.toCachedProvince as toProvinceEntity
import com.weldaza.fma.core.data.cache.entities.CachedCountry
import com.weldaza.fma.core.data.cache.entities.CachedProvince
import kotlinx.coroutines.flow.Flow
import app.model2.Province2 as Province

@Dao
abstract class ProvinceDao : BaseDao<CachedProvince>() {

    /**
     * The country id fills the single ? placeholder, while the ordering clause is concatenated
     * into the SQL string as text.
     */
    fun observeProvincesByCountry(
        country: CachedCountry,
        orderBy: List<Pair<String, Boolean>>
    ): Flow<List<CachedProvince>> =
        observeRawQuery(
            RawSqlQuery(
                "SELECT * FROM $tableName WHERE countryId = ? ${orderBy.toSql()}",
                arrayOf<Any>(country.id)
            )
        )

    suspend fun getProvincesByCountry(
        country: CachedCountry,
        orderBy: List<Pair<String, Boolean>>
    ): List<CachedProvince> =
        rawQuery(
            RawSqlQuery(
                "SELECT * FROM $tableName WHERE countryId = ? ${orderBy.toSql()}",
                arrayOf<Any>(country.id)
            )
        )

    /**
     * observedEntities tells Room which table to watch, so this Flow emits again after inserts or
     * deletes on the province table.
     */
    @RawQuery(observedEntities = [CachedProvince::class])
    protected abstract fun observeRawQuery(sql: RawSqlQuery): Flow<List<CachedProvince>>

    /**
     * Retrieves provinces matching the supplied SQL query.
     */
    @RawQuery(observedEntities = [CachedProvince::class])
    protected abstract suspend fun rawQuery(sql: RawSqlQuery): List<CachedProvince>

    /**
     * Deletes provinces for every country, not just one, and returns the count removed.
     */
    @Query("DELETE FROM $tableName")
    abstract suspend fun deleteProvinces(): Int

    suspend fun insertProvinces(provinces: List<Province>) =
        upsertAll(provinces.map { it.toProvinceEntity() })

    companion object {
        private const val tableName = "province"
    }
}
