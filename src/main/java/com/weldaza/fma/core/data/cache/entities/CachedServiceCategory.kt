/*
 * Room entity that caches the type and name of each service category per gym in the
 * "service_categories" table.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key lets the same category id appear once for each gym.
 */
@Entity(
    tableName = "service_categories",
    primaryKeys = ["category_id", "gym_id"],
)
data class CachedServiceCategory(
    @ColumnInfo(name = "category_id")
    val categoryId: Long,
    @ColumnInfo(name = "gym_id")
    val gymId: Long,
    @ColumnInfo(name = "type")
    val type: String,
    @ColumnInfo(name = "name")
    val name: String,
) : CachedEntity() {
    companion object
}
