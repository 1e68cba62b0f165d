/*
 * Caches a user's business link keyed by user id and site. The domain link is mapped to an entity
 * and passed to upsert, then read back by both keys.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.UserBusinessLinkEntity
import com.weldaza.fma.feature.renmelix.domain.UserBusinessLink
import entitymapper.toUserBusinessLinkEntity

@Dao
abstract class UserBusinessLinkDao : BaseDao<UserBusinessLinkEntity>() {

    /**
     * userId is compared against the id column. The result is null when no row exists for that
     * user and site.
     */
    @Query("SELECT * FROM $tableName WHERE id = :userId AND site_id = :siteId")
    abstract suspend fun getUserBusinessLink(
        userId: String,
        siteId: Long
    ): UserBusinessLinkEntity?

    suspend fun insertUserBusinessLink(
        businessLink: UserBusinessLink
    ) {
        upsert(businessLink.toUserBusinessLinkEntity())
    }

    companion object {
        private const val tableName = "user_business_link"
    }
}
