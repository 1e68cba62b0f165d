/*
 * Room DAO for the country table. It lists countries once or as a Flow, sorted by the orderBy
 * pairs turned into SQL text by toSql, and it stores mapped countries or clears the whole table.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entities.CachedCountry
import app.mapper2.toCountryEntity
import kotlinx.coroutines.flow.Flow
import app.model2.CountryEntity

@Dao
abstract class CountryDao : BaseDao<CachedCountry>() {
    private val tableName = "country"

    /**
     * The toSql text is appended to the query string rather than bound. The Flow emits again
     * whenever the country table changes, as observedEntities declares.
     */
    fun observeCountries(
        orderBy: List<Pair<String, Boolean>>
    ): Flow<List<CachedCountry>> = observeRawQuery(RawSqlQuery("SELECT * FROM country ${orderBy.toSql()}"))

    suspend fun getCountries(
        orderBy: List<Pair<String, Boolean>>
    ): List<CachedCountry> = getRawQuery(RawSqlQuery("SELECT * FROM country ${orderBy.toSql()}"))

    @RawQuery(observedEntities = [CachedCountry::class])
    protected abstract fun observeRawQuery(sql: RawSqlQuery): Flow<List<CachedCountry>>

    @RawQuery(observedEntities = [CachedCountry::class])
    protected abstract suspend fun getRawQuery(sql: RawSqlQuery): List<CachedCountry>

    /**
     * Maps each CountryEntity with toCountryEntity and upserts them all in one call.
     */
    suspend fun insertCountries(countries: List<CountryEntity>) {
        upsertAll(countries.map { it.toCountryEntity() })
    }

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM country")
    abstract suspend fun deleteAllCountries(): Int

    companion object
}
