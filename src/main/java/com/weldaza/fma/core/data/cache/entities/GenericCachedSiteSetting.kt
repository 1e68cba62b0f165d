/*
 * Room row caching one named site setting, with every value stored as text next to a type tag. The
 * secondary constructors choose the tag from the Kotlin type of the value passed in.
 */
package com.weldaza.fma.core.data.cache.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.TypeConverters
import converter.EnumTypeConverter

/**
 * The key is site_id plus name, so a site holds one value per setting name. The nested converter
 * is registered here so that the type column can be stored.
 */
@Entity(tableName = "site_settings", primaryKeys = ["site_id", "name"])
@TypeConverters(GenericCachedSiteSetting.SiteSettingType.TypeConverter::class)
data class GenericCachedSiteSetting(
    @ColumnInfo(name = "site_id") val siteId: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "type") val valueType: SiteSettingType,
    @ColumnInfo(name = "value") val value: String,
) : CachedEntity() {

    /**
     * This is not a column, and it stays 0 unless it is set.
     */
    @Ignore
    var id: Long = 0L

    val type: SiteSettingType
        get() = valueType

    enum class SiteSettingType {
        STRING,
        BOOLEAN,
        INT;

        /**
         * Gives EnumTypeConverter STRING as its default and valueOf to turn stored names back into
         * entries.
         */
        class TypeConverter : EnumTypeConverter<SiteSettingType>(
            defaultValue = SiteSettingType.STRING,
            valueOf = { value -> SiteSettingType.valueOf(value) }
        )
    }

    constructor(siteId: String, name: String, value: String) : this(siteId, name, SiteSettingType.STRING, value)
    /**
     * For example, true is stored as the text "true" with type BOOLEAN.
     */
    constructor(siteId: String, name: String, value: Boolean) : this(siteId, name, SiteSettingType.BOOLEAN, value.toString())
    /**
     * For example, 42 is stored as "42" with type INT.
     */
    constructor(siteId: String, name: String, value: Int) : this(siteId, name, SiteSettingType.INT, value.toString())

    companion object
}
