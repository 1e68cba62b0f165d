package app.mapper2

import app.model2.FmxState
import app.model2.WapLocationInfoEntity
import com.weldaza.fma.core.data.cache.entities.CachedWapLocationInfo

fun WapLocationInfoEntity.toCacheEntity(): CachedWapLocationInfo {
    return CachedWapLocationInfo(
        id = id,
        siteId = siteId,
        locationId = locationId,
        name = contactInfo.name,
        address = contactInfo.address,
        address2 = contactInfo.address2,
        city = contactInfo.city,
        state = contactInfo.state,
        postalCode = contactInfo.postalCode,
        phone = contactInfo.phone,
        email = contactInfo.email,
        website = contactInfo.website,
        facebookUrl = contactInfo.facebookUrl,
        twitterUrl = contactInfo.twitterUrl,
        instagramUrl = contactInfo.instagramUrl,
        description = contactInfo.description,
        imageUrl = contactInfo.imageUrl,
        latitude = contactInfo.latitude,
        longitude = contactInfo.longitude,
        personalizationLabelTextForButton = when(val state = fitmetrixInfo) {
            is FmxState.FmxEnabled -> state.buttonLabel
            FmxState.FmxDisabled -> ""
        },
        fitMetrixStudioUrlTemplate = when(val state = fitmetrixInfo) {
            is FmxState.FmxEnabled -> state.urlTemplate
            FmxState.FmxDisabled -> ""
        },
        gymSettings = settings.toSettingsCacheEntity()
    )
}
