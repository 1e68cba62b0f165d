/*
 * Converts contact details between the remote Contacts wrapper and WapContactInfoEntity in both
 * directions. Reading from remote replaces every missing value with a default, so this mapping
 * never passes null into the entity. Writing back copies the fields one to one and adds the site
 * and location ids as strings.
 */
package app.mapper2

import app.model2.WapContactInfoEntity
import com.weldaza.fma.core.data.remote.model.Contact
import com.weldaza.fma.core.data.remote.model.Contacts
import com.weldaza.fma.core.data.remote.model.ExtraLink

/**
 * A null receiver or a null contact gives an entity with empty strings, an empty link list and 0.0
 * coordinates. A contact with only phone set keeps that phone and leaves every other field blank
 * or zero.
 */
fun Contacts?.toContactInfo(): WapContactInfoEntity {
    val contact = this?.contact
    return WapContactInfoEntity(
        address = contact?.address ?: "",
        address2 = contact?.address2 ?: "",
        businessHourMonday = contact?.monday ?: "",
        businessHourTuesday = contact?.tuesday ?: "",
        businessHourWednesday = contact?.wednesday ?: "",
        businessHourThursday = contact?.thursday ?: "",
        businessHourFriday = contact?.friday ?: "",
        businessHourSaturday = contact?.saturday ?: "",
        businessHourSunday = contact?.sunday ?: "",
        name = contact?.title ?: "",
        phone = contact?.phone ?: "",
        email = contact?.email ?: "",
        comments = contact?.comments ?: "",
        website = contact?.website ?: "",
        socialLinks = contact?.extraLinks?.map { it.toLinkModel() } ?: emptyList(),
        longitude = contact?.longitude ?: 0.0,
        latitude = contact?.latitude ?: 0.0
    )
}

/**
 * Business-hour fields map day to day, and name goes into title. Each social link is passed to
 * ExtraLink as url, then label. siteId and locationId become decimal strings, so siteId 42 is sent
 * as "42".
 */
fun WapContactInfoEntity.toRemoteContacts(siteId: Long, locationId: Int): Contacts {
    return Contacts(
        Contact(
            address = address,
            address2 = address2,
            longitude = longitude,
            latitude = latitude,
            phone = phone,
            email = email,
            website = website,
            friday = businessHourFriday,
            monday = businessHourMonday,
            tuesday = businessHourTuesday,
            wednesday = businessHourWednesday,
            thursday = businessHourThursday,
            saturday = businessHourSaturday,
            sunday = businessHourSunday,
            title = name,
            comments = comments,
            extraLinks = socialLinks.map { ExtraLink(it.url, it.label) },
            mindbodySiteId = siteId.toString(),
            mindbodyLocationId = locationId.toString()
        )
    )
}
