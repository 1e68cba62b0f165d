/*
 * Builds site-tagged setting entities from remote settings. Only String, Boolean and Int32
 * settings with a name and value are kept, and the list form drops the rest.
 */
package app.mapper2

import app.model2.SiteSettingsEntity
import com.weldaza.fma.core.data.remote.model.SiteSetting

private val SUPPORTED_VALUE_TYPES = listOf("String", "Boolean", "Int32")

fun SiteSetting<*>.toSiteSetting(siteId: String): SiteSettingsEntity? {
    // Local copies let the nullable properties be smart-cast in the checks below.
    val value = value
    val name = name
    // Both the declared type and the runtime value decide the result, so valueType Int32 holding a
    // String value still gives a string entity.
    return if (value != null && name != null && valueType != null && SUPPORTED_VALUE_TYPES.contains(valueType)) {
        when (value) {
            is String -> SiteSettingsEntity.StringSiteSettingsEntity(siteId = siteId, name = name, value = value)
            is Boolean -> SiteSettingsEntity.BooleanSiteSettingsEntity(siteId = siteId, name = name, value = value)
            is Int -> SiteSettingsEntity.IntSiteSettingsEntity(siteId = siteId, name = name, value = value)
            else -> null
        }
    } else {
        null
    }
}

fun List<SiteSetting<*>>.toSiteSettings(siteId: String): List<SiteSettingsEntity> =
    mapNotNull { it.toSiteSetting(siteId) }
