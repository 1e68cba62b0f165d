/*
 * Room DAO that stores and looks up one check-in id for each site and client pair in the
 * client_assignable_id table. Writes go through the inherited upsert.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.CachedSubscriberClientCheckInId
import com.weldaza.fma.core.domain.SubscriberClientCheckInId

@Dao
abstract class ClientAssignableIdDao : BaseDao<CachedSubscriberClientCheckInId>() {
    private val tableName = "client_assignable_id"

    suspend fun insertClientAssignableId(
        siteId: String,
        clientId: String,
        checkInId: SubscriberClientCheckInId
    ) {
        // Only checkInId.value is stored, not the SubscriberClientCheckInId wrapper.
        upsert(
            CachedSubscriberClientCheckInId(
                siteId = siteId,
                clientId = clientId,
                checkInId = checkInId.value,
            )
        )
    }

    /**
     * Returns null when no row matches the pair, and LIMIT 1 picks a single row if several share
     * it.
     */
    @Query("SELECT * FROM client_assignable_id WHERE site_id = :siteId AND client_id = :clientId LIMIT 1")
    abstract suspend fun getClientAssignableId(
        siteId: String,
        clientId: String,
    ): CachedSubscriberClientCheckInId?

    companion object
}
