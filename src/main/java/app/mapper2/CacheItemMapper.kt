/*
 * Converts cached site settings into domain SiteSettingsEntity values, one per input and in the
 * same order. The settings are a sealed type with int, boolean and string variants.
 * CacheItemMapper only forwards to the list extension.
 */
package app.mapper2

import app.model2.SiteSettingsEntity
import com.weldaza.fma.core.data.cache.SiteSetting as SiteSetting2

fun SiteSetting2.toDomainItem(): SiteSettingsEntity {
    return when (this) {
        is SiteSetting2.IntSiteSetting -> SiteSettingsEntity.createInt(section, name, value)
        is SiteSetting2.BooleanSiteSetting -> SiteSettingsEntity.createBoolean(section, name, value)
        is SiteSetting2.StringSiteSetting -> SiteSettingsEntity.createString(section, name, value)
    }
}

fun List<SiteSetting2>.toDomainItems(): List<SiteSettingsEntity> {
    return map { it.toDomainItem() }
}

object CacheItemMapper {
    fun toDomainItems(settings: List<SiteSetting2>): List<SiteSettingsEntity> = settings.toDomainItems()
}
