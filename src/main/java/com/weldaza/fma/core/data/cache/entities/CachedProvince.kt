/*
 * Room entity that caches each province in the "province" table, keyed by id, with countryId
 * indexed for lookups by country.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "province")
data class CachedProvince(
    @ColumnInfo(name = "id")
    @PrimaryKey
    val id: Int,
    @ColumnInfo(name = "name")
    val name: String,
    @ColumnInfo(name = "code")
    val code: String,
    val countryCode: String,
    @ColumnInfo(index = true)
    val countryId: Int
) : CachedEntity() {
    /**
     * Province rows use a 30-day expiry in place of the value inherited from CachedEntity.
     */
    override val expiryDays: Long
        get() = 30

    companion object
}
