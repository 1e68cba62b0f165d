/*
 * Caches the user's sites. Domain user sites are mapped to entities and written in bulk with
 * upsertAll, and the whole table can be observed as a Flow.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.UserSiteEntity
import entitymapper.toUserSiteEntity
import kotlinx.coroutines.flow.Flow
import app.model2.UserSiteEntity as UserSite

@Dao
abstract class UserSiteDao : BaseDao<UserSiteEntity>() {

    /**
     * Has no filter, so each emission holds every cached site, or an empty list when the table is
     * empty.
     */
    @Query("SELECT * FROM $tableName")
    abstract fun observeUserSites(): Flow<List<UserSiteEntity>>

    /**
     * Inserts the given [UserSite] rows.
     */
    suspend fun insertUserSites(
        userSites: List<UserSite>,
    ) {
        return upsertAll(userSites.map { it.toUserSiteEntity() })
    }

    companion object {
        private const val tableName = "user_site"
    }
}
