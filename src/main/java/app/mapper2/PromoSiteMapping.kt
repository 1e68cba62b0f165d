package app.mapper2

import app.model2.WapLocationInfoEntity
import com.weldaza.fma.core.data.cache.entities.CachedLocationInfoWithSettings

fun CachedLocationInfoWithSettings.toSiteModel(): WapLocationInfoEntity {
    return WapLocationInfoEntity(
        websiteKey = info.id,
        studioId = info.siteId,
        locationId = info.locationId,
        contactInfo = info.toStudio(socialLinks),
        settings = info.settings.toServiceSettings(),
        fmxState = info.toFmxState(),
        promoGroups = promoGroups.map { it.toWapPromoGroupEntity() },
    )
}
