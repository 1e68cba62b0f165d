/*
 * Room DAO for related_user_identity_info. It stores related users mapped from
 * ProfileUser.RelatedUser, returns every stored row, and can clear the table.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.CachedRelatedUserIdentityInfo
import com.weldaza.fma.feature.profile.domain.ProfileUser
import app.mapper3.toProfileEntities

@Dao
abstract class RelatedUserDao : BaseDao<CachedRelatedUserIdentityInfo>() {
    private val tableName = "related_user_identity_info"

    suspend fun insertRelatedUsers(relatedUsers: List<ProfileUser.RelatedUser>) {
        // The whole list is converted by toProfileEntities before a single upsertAll call.
        upsertAll(relatedUsers.toProfileEntities())
    }

    /**
     * Returns the number of rows deleted.
     */
    @Query("DELETE FROM related_user_identity_info")
    abstract suspend fun deleteAllRelatedUsers(): Int

    @Query("SELECT * FROM related_user_identity_info")
    abstract suspend fun getAllRelatedUsers(): List<CachedRelatedUserIdentityInfo>

    companion object
}
