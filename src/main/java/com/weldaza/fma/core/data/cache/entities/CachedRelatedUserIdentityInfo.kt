/*
 * Room entity that caches a related user's first name, last name and role in the
 * "related_user_identity_info" table, with one row per string id.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "related_user_identity_info")
data class CachedRelatedUserIdentityInfo(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "first_name")
    val firstName: String,
    @ColumnInfo(name = "last_name")
    val lastName: String,
    @ColumnInfo(name = "role")
    val role: String,
) : CachedEntity() {
    companion object
}
