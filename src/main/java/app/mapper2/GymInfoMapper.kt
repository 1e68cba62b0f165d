/*
 * Converts between the remote GymInfo and the stored WapLocationInfoEntity in both directions.
 * Contacts, settings, live-edit and promo parts are handed to their own mappers.
 */
package app.mapper2

import app.model2.WapLocationInfoEntity
import com.weldaza.fma.core.data.remote.model.GymInfo

/**
 * The caller's gymId becomes the entity id. Live edit is enabled only when settings exist and
 * fitmetrixEnabled is true. Missing promo groups give an empty list.
 */
internal fun GymInfo.toGymInfoModel(gymId: Int) : WapLocationInfoEntity {
    return WapLocationInfoEntity(
        id = gymId,
        siteId = siteId.toLong(),
        locationId = siteLocationId,
        contactInfo = contacts.toContactInfo(),
        settings = settings.toSettingsEntity(),
        fitmetrixInfo = liveEdit.toLiveEditConfig(settings?.fitmetrixEnabled == true),
        promos = promoGroups?.map { it.toWapPromoGroupEntity() } ?: emptyList()
    )
}

/**
 * siteId and locationId are fed back into the contacts, and fitmetrixInfo feeds both the settings
 * and liveEdit.
 */
internal fun WapLocationInfoEntity.toGymInfo() : GymInfo {
    return GymInfo(
        contacts = contactInfo.toRemoteContacts(siteId, locationId),
        settings = settings.toGymSettings(fitmetrixInfo),
        liveEdit = fitmetrixInfo.toGymLiveEdit(),
        promoGroups = promos.map { it.toPromoGroup() },
    )
}
