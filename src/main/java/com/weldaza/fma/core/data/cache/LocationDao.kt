/*
 * Room DAO for the wap_location table. It returns stored locations once or as a Flow, ordered by
 * the orderBy pairs and capped at a row count, and it stores mapped locations or clears the table.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entities.CachedWapLocation
import kotlinx.coroutines.flow.Flow
import mapper.toEntity
import app.model2.WapLocationEntity

@Dao
abstract class LocationDao : BaseDao<CachedWapLocation>() {
    private val tableName = "wap_location"

    /**
     * Public, so callers can run any RawSqlQuery against it. observedEntities makes the Flow emit
     * again whenever wap_location changes.
     */
    @RawQuery(observedEntities = [CachedWapLocation::class])
    abstract fun observeRawQuery(sql: RawSqlQuery): Flow<List<CachedWapLocation>>

    /**
     * limit is bound to the placeholder, while the toSql text of orderBy goes into the string
     * itself. With limit 20, each emission holds at most 20 rows.
     */
    fun observeLocations(
        orderBy: List<Pair<String, Boolean>>,
        limit: Int
    ): Flow<List<CachedWapLocation>> = observeRawQuery(
        RawSqlQuery("SELECT * FROM wap_location ${orderBy.toSql()} LIMIT (?)", arrayOf(limit))
    )

    @RawQuery(observedEntities = [CachedWapLocation::class])
    abstract suspend fun getRawQuery(sql: RawSqlQuery): List<CachedWapLocation>

    /**
     * One-shot form of observeLocations with the same ordering and limit.
     */
    suspend fun getLocations(
        orderBy: List<Pair<String, Boolean>>,
        limit: Int
    ): List<CachedWapLocation> = getRawQuery(
        RawSqlQuery("SELECT * FROM wap_location ${orderBy.toSql()} LIMIT (?)", arrayOf(limit))
    )

    suspend fun insertLocations(locations: List<WapLocationEntity>) {
        // Maps each WapLocationEntity with toEntity and upserts them together.
        upsertAll(locations.map { it.toEntity() })
    }

    @Query("DELETE FROM wap_location")
    abstract suspend fun deleteAllLocations()

    companion object
}
