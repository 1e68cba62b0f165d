/*
 * Caches subscriber tabs per site. Remote tabs are mapped to entities carrying the site id and
 * passed to upsertAll. They are observed through a raw query with a caller-chosen ordering and
 * deleted one site at a time.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import com.weldaza.fma.core.data.cache.entities.SubscriberTabEntity
import com.weldaza.fma.core.data.remote.model.SubscriberTab
import kotlinx.coroutines.flow.Flow
import app.mapper.toCacheEntity

@Dao
abstract class SubscriberTabDao : BaseDao<SubscriberTabEntity>() {

    @Query("DELETE FROM $tableName WHERE site_id = :siteId")
    abstract suspend fun deleteSubscriberTabs(siteId: Long)

    /**
     * Declaring SubscriberTabEntity as observed makes the returned Flow emit again after writes to
     * the subscriber_tab table.
     */
    @RawQuery(observedEntities = [SubscriberTabEntity::class])
    protected abstract fun rawQuery(sql: RawSqlQuery): Flow<List<SubscriberTabEntity>>

    suspend fun insertSubscriberTabs(siteId: Long, subscriberTabs: List<SubscriberTab>) {
        upsertAll(subscriberTabs.map { it.toCacheEntity(siteId) })
    }

    fun observeSubscriberTabs(
        siteId: Long,
        orderBy: List<Pair<String, Boolean>>
    ): Flow<List<SubscriberTabEntity>> {
        // The site id is written into the SQL text rather than bound, so the query carries no
        // args. Because siteId is a Long it renders as a plain number, for example site_id = 42.
        val query = RawSqlQuery(
            "SELECT * FROM $tableName WHERE site_id = $siteId ${orderBy.toSql()}",
        )

        return rawQuery(query)
    }

    companion object {
        private const val tableName = "subscriber_tab"
    }
}
