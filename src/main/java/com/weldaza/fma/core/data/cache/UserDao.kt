/*
 * Caches connect user profiles. A profile is mapped to an entity and passed to upsert, then read
 * once or observed as a Flow by identity user id. deleteUsers clears the whole table and returns
 * the row count.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.CachedConnectUserProfile as CachedUser
import entitymapper.toUserEntity
import kotlinx.coroutines.flow.Flow
import app.model2.ConnectUserProfile

@Dao
abstract class UserDao : BaseDao<CachedUser>() {

    /**
     * The Flow emits null while no matching user is cached, and emits again whenever the user
     * table changes.
     */
    @Query("SELECT * FROM $tableName WHERE identity_user_id = :identityUserId LIMIT 1")
    abstract fun observeUserByIdentityId(identityUserId: String): Flow<CachedUser?>

    @Query("SELECT * FROM $tableName WHERE identity_user_id = :identityUserId LIMIT 1")
    abstract suspend fun getUserByIdentityId(identityUserId: String): CachedUser?

    @Query("DELETE FROM $tableName")
    abstract suspend fun deleteUsers(): Int

    suspend fun insertUser(connectUser: ConnectUserProfile) =
        upsert(connectUser.toUserEntity())

    companion object {
        private const val tableName = "user"
    }
}
