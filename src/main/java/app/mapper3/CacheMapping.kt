/*
 * Converts site settings into cache records, choosing the typed factory method by each setting's
 * subtype. The list form maps every element in order.
 */
package app.mapper3

import app.model2.SiteSettingsEntity
import com.weldaza.fma.core.data.cache.SiteSetting as SiteSetting2

fun SiteSettingsEntity.toCacheEntity(): SiteSetting2 {
    // This when is an expression with no else branch, so it compiles only while it covers every
    // subtype. A new subtype needs its own branch here.
    return when (this) {
        is SiteSettingsEntity.IntSiteSettingsEntity -> SiteSetting2.factory.createInt(
            siteId = siteId, name = name, value = value
        )
        is SiteSettingsEntity.StringSiteSettingsEntity -> SiteSetting2.factory.createString(
            siteId = siteId, name = name, value = value
        )
        is SiteSettingsEntity.BooleanSiteSettingsEntity -> SiteSetting2.factory.createBoolean(
            siteId = siteId, name = name, value = value
        )
    }
}

fun List<SiteSettingsEntity>.toCacheEntities(): List<SiteSetting2> {
    return map { it.toCacheEntity() }
}
