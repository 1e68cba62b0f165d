package mappers

import app.model2.SiteSettingsEntity
import com.weldaza.fma.core.data.remote.model.SiteSetting

/**
 * Maps the site settings the backend sent for the site [siteId]; settings without a name or value are left out.
 */
fun toSiteSettingsEntities(settings: List<SiteSetting<*>>, siteId: String): List<SiteSettingsEntity> =
    settings.mapNotNull { setting ->
        val name = setting.name ?: return@mapNotNull null
        when (val value = setting.value) {
            null -> null
            is Boolean -> SiteSettingsEntity.createBoolean(siteId, name, value)
            is Number -> SiteSettingsEntity.createInt(siteId, name, value.toInt())
            else -> SiteSettingsEntity.createString(siteId, name, value.toString())
        }
    }
