package com.weldaza.fma.core.data.cache

import com.weldaza.fma.core.data.cache.entities.CachedEntity

/**
 * Site-specific setting whose value keeps its type through a sealed class hierarchy.
 */
sealed class SiteSetting(
    open val siteId: String,
    open val name: String,
) : CachedEntity() {

    /**
     * id lives in the sealed parent, so data class equals and hashCode ignore it. Settings
     * differing only in id compare equal.
     */
    var id: Long = 0L

    /** The site the setting belongs to. */
    val section: String
        get() = siteId

    /**
     * Stores string-valued site settings.
     */
    data class StringSiteSetting(
        override val siteId: String,
        override val name: String,
        val value: String,
    ) : SiteSetting(siteId, name)

    /**
     * Stores integer-valued site settings.
     */
    data class IntSiteSetting(
        override val siteId: String,
        override val name: String,
        val value: Int,
    ) : SiteSetting(siteId, name)

    /**
     * Stores boolean-valued site settings.
     */
    data class BooleanSiteSetting(
        override val siteId: String,
        override val name: String,
        val value: Boolean,
    ) : SiteSetting(siteId, name)

    /**
     * The create* functions only forward to the matching builders, so both spellings produce the
     * same subclasses.
     */
    companion object SiteSettingFactory {
        /**
         * Creates a string-valued site setting.
         *
         * @param siteId The site ID
         * @param name The setting name
         * @param value The string value
         * @return StringSiteSetting instance
         */
        fun stringSetting(siteId: String, name: String, value: String) =
            StringSiteSetting(siteId, name, value)

        /**
         * Creates a boolean-valued site setting.
         *
         * @param siteId The site ID
         * @param name The setting name
         * @param value The boolean value
         * @return BooleanSiteSetting instance
         */
        fun booleanSetting(siteId: String, name: String, value: Boolean) =
            BooleanSiteSetting(siteId, name, value)

        /**
         * Creates an integer-valued site setting.
         *
         * @param siteId The site ID
         * @param name The setting name
         * @param value The integer value
         * @return IntSiteSetting instance
         */
        fun intSetting(siteId: String, name: String, value: Int) =
            IntSiteSetting(siteId, name, value)

        /**
         * Returns the companion itself. SiteSetting.factory.intSetting(...) is the same call as
         * SiteSetting.intSetting(...).
         */
        val factory: SiteSettingFactory
            get() = this

        fun createString(siteId: String, name: String, value: String) = stringSetting(siteId, name, value)

        fun createBoolean(siteId: String, name: String, value: Boolean) = booleanSetting(siteId, name, value)

        fun createInt(siteId: String, name: String, value: Int) = intSetting(siteId, name, value)
    }
}
