/*
 * Room DAO that reads one site's gender options from genderOptions in a caller-chosen order and
 * stores mapped options through the inherited upsertAll.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entities.CachedGenderOption
import app.mapper3.toProfileEntity
import app.model2.GenderOptionEntity

@Dao
abstract class GenderOptionDao : BaseDao<CachedGenderOption>() {
    private val tableName = "genderOptions"

    /**
     * siteId is written straight into the SQL text, followed by the toSql text of orderBy, and no
     * bound arguments are passed.
     */
    suspend fun getGenderOptions(
        siteId: Int,
        orderBy: List<Pair<String, Boolean>>
    ): List<CachedGenderOption> = getRawQuery(
        RawSqlQuery("SELECT * FROM genderOptions WHERE site_id=${siteId} ${orderBy.toSql()}")
    )

    @RawQuery(observedEntities = [CachedGenderOption::class])
    protected abstract suspend fun getRawQuery(sql: RawSqlQuery): List<CachedGenderOption>

    suspend fun insertGenderOptions(genderOptions: List<GenderOptionEntity>) {
        // Each GenderOptionEntity is mapped with toProfileEntity before upserting.
        upsertAll(genderOptions.map { it.toProfileEntity() })
    }

    companion object
}
