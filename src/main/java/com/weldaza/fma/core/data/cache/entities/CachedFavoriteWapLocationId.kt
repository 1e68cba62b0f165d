/*
 * Stores the id of one WAP location marked as a favorite, one row per id in
 * favorite_wap_location_id. Because the id is the primary key, each id can appear at most once in
 * the table, and equality and hashing use only that id.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entity representing a favorite (saved) location
 *
 * @property wapLocationId: a unique ID associated with a WAP location
 */
@Entity(tableName = "favorite_wap_location_id")
class CachedFavoriteWapLocationId(
    @PrimaryKey
    @ColumnInfo(name = "wap_location_id")
    val wapLocationId: Long
) : CachedEntity() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedFavoriteWapLocationId) return false

        // The single id decides equality, which keeps it consistent with hashCode below.
        return wapLocationId == other.wapLocationId
    }

    override fun hashCode(): Int {
        return wapLocationId.hashCode()
    }

    override fun toString(): String {
        return "CachedFavoriteWapLocationId(id=$wapLocationId)"
    }

    companion object
}
