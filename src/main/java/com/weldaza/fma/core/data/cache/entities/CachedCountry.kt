/*
 * Maps one row of the country table to an object Room can read and write. The id, name and code
 * sit in private constructor fields behind read-only getters, while phoneCode is public and may be
 * null. The class extends CachedEntity, overrides its cache duration, and compares, hashes and
 * prints by all four column values.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Internal data class for cached countries
 */
@Entity(tableName = "country")
class CachedCountry(
    @PrimaryKey
    @ColumnInfo(name = "id")
    private val countryId: Int,

    @ColumnInfo(name = "name")
    private val countryName: String,

    @ColumnInfo(name = "code")
    private val countryCode: String,

    @ColumnInfo(name = "phone_code")
    val phoneCode: String?
) : CachedEntity() {

    /**
     * retrieve the id value
     */
    val id: Int
        get() = countryId

    /**
     * retrieve the full name of the country
     */
    val name: String
        get() = countryName

    /**
     * retrieve the country code
     */
    val code: String
        get() = countryCode

    /**
     * Returns a fixed 30 on every read, replacing the value CachedEntity would otherwise give.
     */
    override val cacheDuration: Long
        get() = 30

    /**
     * Two countries are equal only when all four columns match, so rows with the same id but a
     * changed name or phone code compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedCountry) return false
        if (countryId != other.countryId) return false
        if (countryName != other.countryName) return false
        if (countryCode != other.countryCode) return false
        if (phoneCode != other.phoneCode) return false
        return true
    }

    override fun hashCode(): Int {
        var result = countryId
        result = 31 * result + countryName.hashCode()
        result = 31 * result + countryCode.hashCode()
        // A null phoneCode goes through Kotlin's nullable hashCode extension and contributes 0, so
        // hashing does not throw.
        result = 31 * result + phoneCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "CachedCountry(id=$countryId, name=$countryName, code=$countryCode, phoneCode=$phoneCode)"
    }

    companion object
}
