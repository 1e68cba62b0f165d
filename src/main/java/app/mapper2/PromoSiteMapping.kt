/*
 * Assembles a WapLocationInfoEntity from a cached location with settings. It copies the ids from
 * info and converts the contact data, settings and each promo group through their own mapping
 * functions.
 */
package app.mapper2

import app.model2.WapLocationInfoEntity
import com.weldaza.fma.core.data.cache.entities.CachedLocationInfoWithSettings

fun CachedLocationInfoWithSettings.toSiteModel(): WapLocationInfoEntity {
    return WapLocationInfoEntity(
        id = info.id,
        siteId = info.siteId,
        locationId = info.locationId,
        contactInfo = info.toStudio(socialLinks),
        settings = info.settings.toServiceSettings(),
        fitmetrixInfo = info.toContactInfo(),
        promos = promoGroups.map { it.toWapPromoGroupEntity() },
    )
}
