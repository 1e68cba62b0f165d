/*
 * Room DAO that looks up a single staff row by staff id and site id.
 */
package com.weldaza.fma.core.data.cache

import androidx.room.Dao
import androidx.room.Query
import com.weldaza.fma.core.data.cache.entities.CachedStaff

@Dao
abstract class StaffDao : BaseDao<CachedStaff>() {
    private val tableName = "staff"

    /**
     * Both ids must match, and the result is null when no row does.
     */
    @Query("SELECT * FROM staff WHERE staff.id = :staffId AND staff.site_id = :siteId LIMIT 1")
    abstract suspend fun getStaff(staffId: Long, siteId: String): CachedStaff?

    companion object
}
