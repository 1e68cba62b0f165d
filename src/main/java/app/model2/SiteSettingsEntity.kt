/*
 * Represents a named per-site setting whose value is a String, a Boolean or an Int, with one data
 * subclass for each value type. Each subclass overrides the shared siteId and name, so code can
 * read those from the base type and match on the subclass to get the value. The companion offers
 * one factory per type.
 */
package app.model2

sealed class SiteSettingsEntity(
    open val siteId: String,
    open val name: String
) {
    data class StringSiteSettingsEntity(
        override val siteId: String,
        override val name: String,
        val value: String
    ): SiteSettingsEntity(siteId, name)

    data class BooleanSiteSettingsEntity(
        override val siteId: String,
        override val name: String,
        val value: Boolean
    ): SiteSettingsEntity(siteId, name)

    data class IntSiteSettingsEntity(
        override val siteId: String,
        override val name: String,
        val value: Int
    ): SiteSettingsEntity(siteId, name)

    /**
     * Each factory only forwards its arguments to the matching subclass constructor.
     */
    companion object Factory {
        fun createString(siteId: String, name: String, value: String) = StringSiteSettingsEntity(siteId, name, value)
        fun createInt(siteId: String, name: String, value: Int) = IntSiteSettingsEntity(siteId, name, value)
        fun createBoolean(siteId: String, name: String, value: Boolean) = BooleanSiteSettingsEntity(siteId, name, value)
    }
}
