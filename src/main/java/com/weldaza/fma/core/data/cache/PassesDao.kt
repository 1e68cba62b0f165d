/*
 * Caches a user's passes in the passes table, split by an active flag. purgeAndStoreUserPasses
 * deletes and then inserts inside one Room transaction, so the replacement commits as one unit.
 * observePasses builds a raw query over CachedPass whose Flow re-emits when that table changes.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import com.weldaza.fma.core.data.cache.entities.CachedPass
import kotlinx.coroutines.flow.Flow
import app.mapper3.toMembershipEntity
import app.model2.PassEntity

@Dao
abstract class PassesDao : BaseDao<CachedPass>() {

    @Transaction
    open suspend fun purgeAndStoreUserPasses(userId: String, passes: List<PassEntity>, active: Boolean) {
        // Only rows with this user and this active flag are removed. Passes with the other flag
        // are kept.
        deleteForUser(userId, active)
        insertPasses(userId, passes)
    }

    @RawQuery(observedEntities = [CachedPass::class])
    protected abstract fun observeRaw(sql: RawSqlQuery): Flow<List<CachedPass>>

    fun observePasses(
        userId: String,
        isActive: Boolean,
        orderBy: List<Pair<String, Boolean>>,
        limit: Int,
        offset: Int
    ): Flow<List<CachedPass>> {
        // The orderBy text is spliced into the SQL, while the other values are bound. For example,
        // [("name", true)] produces "... is_active = (?) ORDER BY name ASC LIMIT (?) OFFSET (?)".
        val sql = RawSqlQuery(
            "SELECT * FROM $tableName WHERE user_id = (?) AND is_active = (?) ${orderBy.toSql()} LIMIT (?) OFFSET (?)",
            args = arrayOf(userId, isActive, limit, offset),
        )

        return observeRaw(sql)
    }

    suspend fun insertPasses(userId: String, passes: List<PassEntity>) {
        // Each PassEntity is mapped through toMembershipEntity(userId) before the upsert.
        upsertAll(passes.map { it.toMembershipEntity(userId) })
    }

    @Query("DELETE FROM passes")
    abstract suspend fun deleteAllPasses()

    @Query("DELETE FROM passes WHERE user_id = :userId AND is_active = :active")
    abstract suspend fun deleteForUser(userId: String, active: Boolean)

    private val tableName = "passes"

    companion object
}
