/*
 * Converts a Location into a LocationEntity. Missing text fields become empty strings and address
 * parts are trimmed. The time zone falls back to the system zone when it is absent or cannot be
 * read.
 */
package app.mapper2

import app.model2.AddressEntity
import app.model2.LocationEntity
import com.mindbodyonline.domain.Location
import java.time.DateTimeException
import java.time.ZoneId

/**
 * masterLocationId comes from id through toLong(). Trimming means " Main St " is stored as "Main
 * St".
 */
internal fun Location.toLocation(): LocationEntity =
    LocationEntity(
        siteId = siteId,
        siteLocationId = siteLocationId,
        masterLocationId = id.toLong(),
        siteName = studioName ?: "",
        locationName = name ?: "",
        address = AddressEntity(
            country = (country ?: "").trim(),
            address = (address ?: "").trim(),
            city = (city ?: "").trim(),
            stateProvince = (stateProvCode ?: "").trim(),
            postalCode = (postalCode ?: "").trim(),
        ),
        phoneNumber = (phone ?: "").trim(),
        timeZoneId = timezoneId?.let {
            // ZoneId.of throws DateTimeException for a malformed id or a zone it does not know,
            // such as "Mars/Base". That case uses the device zone instead of failing the whole
            // mapping.
            try {
                ZoneId.of(it)
            } catch (e: DateTimeException) {
                ZoneId.systemDefault()
            }
        } ?: ZoneId.systemDefault()
    )
