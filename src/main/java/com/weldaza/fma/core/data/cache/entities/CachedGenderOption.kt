/*
 * Maps one gender option per site into the genderOptions table, keyed by the pair of site_id and
 * id, so the same option id may repeat across sites. The id and name sit in private fields behind
 * read-only getters, while siteId and the two flags are public. Equals, hashCode and toString
 * cover all five columns.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Internal data class representation of gender option
 */
@Entity(tableName = "genderOptions", primaryKeys = ["site_id", "id"])
class CachedGenderOption(
    @ColumnInfo(name = "id")
    private val genderOptionId: Int,

    @ColumnInfo(name = "site_id")
    val siteId: Int,

    @ColumnInfo(name = "gender_option_name")
    private val genderOptionName: String,

    @ColumnInfo(name = "is_active")
    val isActive: Boolean,

    @ColumnInfo(name = "is_system")
    val isSystem: Boolean
) : CachedEntity() {

    /**
     * retrieve the unique id of the gender option
     */
    val id: Int get() = genderOptionId

    /**
     * retrieve the name of the gender option
     */
    val name: String get() = genderOptionName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedGenderOption) return false
        // Equality needs all five values to match, including siteId, so the same option id on two
        // sites gives two unequal objects; a flipped isActive or isSystem also breaks equality.
        if (genderOptionId != other.genderOptionId) return false
        if (siteId != other.siteId) return false
        if (genderOptionName != other.genderOptionName) return false
        if (isActive != other.isActive) return false
        if (isSystem != other.isSystem) return false
        return true
    }

    override fun hashCode(): Int {
        var result = genderOptionId
        result = 31 * result + siteId
        result = 31 * result + genderOptionName.hashCode()
        // Booleans fold in as 1 or 0. For example, id 2 and siteId 7 give 31*2+7 = 69 before the
        // name hash is added.
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + (if (isSystem) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "CachedGenderOption(id=$genderOptionId, siteId=$siteId, name=$genderOptionName, isActive=$isActive, isSystem=$isSystem)"
    }

    companion object
}
