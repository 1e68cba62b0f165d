/*
 * Builds the cache record for a location's info from the domain entity, flattening its contact
 * details into top-level columns and splitting the FitMetrix state into two strings.
 * ClassEntityMapper only forwards to the extension.
 */
package app.mapper2

import app.model2.FmxState
import app.model2.WapLocationInfoEntity
import com.weldaza.fma.core.data.cache.entities.CachedWapLocationInfo

/**
 * Ids copy straight across, and every contact field is read from contactInfo. Settings go through
 * toSettingsCacheEntity, which is defined outside this file.
 */
fun WapLocationInfoEntity.toCacheEntity(): CachedWapLocationInfo {
    return CachedWapLocationInfo(
        id = id,
        siteId = siteId,
        locationId = locationId,
        name = contactInfo.name,
        address = contactInfo.address,
        address2 = contactInfo.address2,
        comments = contactInfo.comments,
        phone = contactInfo.phone,
        email = contactInfo.email,
        website = contactInfo.website,
        businessHourMonday = contactInfo.businessHourMonday,
        businessHourTuesday = contactInfo.businessHourTuesday,
        businessHourWednesday = contactInfo.businessHourWednesday,
        businessHourThursday = contactInfo.businessHourThursday,
        businessHourFriday = contactInfo.businessHourFriday,
        businessHourSaturday = contactInfo.businessHourSaturday,
        businessHourSunday = contactInfo.businessHourSunday,
        latitude = contactInfo.latitude,
        longitude = contactInfo.longitude,
        fitmetrixButtonLabel = when(val state = fitmetrixInfo) {
            is FmxState.FmxEnabled -> state.buttonLabel
            // A disabled state stores empty strings for both the label and the URL template. The
            // record alone therefore cannot tell a disabled state from an enabled one with empty
            // values.
            FmxState.FmxDisabled -> ""
        },
        fitmetrixUrlTemplate = when(val state = fitmetrixInfo) {
            is FmxState.FmxEnabled -> state.urlTemplate
            FmxState.FmxDisabled -> ""
        },
        settings = settings.toSettingsCacheEntity()
    )
}

object ClassEntityMapper {
    fun toCacheEntity(info: WapLocationInfoEntity): CachedWapLocationInfo = info.toCacheEntity()
}
