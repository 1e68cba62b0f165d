/*
 * Maps a staff entity to a cached staff row stored under the given site id.
 */
package app.mapper3

import app.model2.StaffEntity
import com.weldaza.fma.core.data.cache.entities.CachedStaff

/**
 * A null email, image URL, gender or bio becomes an empty string. sortOrder is stored through
 * toString.
 */
fun StaffEntity.toSiteEntity(siteId: String): CachedStaff {
    return CachedStaff(
        id = staffId,
        siteId = siteId,
        name = staffName,
        firstName = firstName,
        lastName = lastName,
        email = email ?: "",
        imageUrl = imageUrl ?: "",
        gender = gender ?: "",
        bio = bio ?: "",
        sortOrder = sortOrder.toString(),
        isAssistant = isAssistant,
        isReservationStaff = isReservationStaff,
        isAppointmentStaff = isAppointmentStaff
    )
}
