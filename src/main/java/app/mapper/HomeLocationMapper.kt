package app.mapper

import app.model2.AddressEntity
import app.model2.LocationEntity
import com.weldaza.fma.core.data.remote.model.HomeLocation
import java.time.DateTimeException
import java.time.ZoneId

/**
 * Maps the location of a visit to a [LocationEntity]; the visit API sends no address or phone number.
 */
fun HomeLocation.toDomain(): LocationEntity = LocationEntity(
    siteId = siteId?.toInt() ?: 0,
    siteLocationId = locationId?.toInt() ?: 0,
    masterLocationId = 0L,
    siteName = siteName.orEmpty(),
    address = AddressEntity(country = "", address = "", stateProvince = "", city = "", postalCode = ""),
    locationName = locationName.orEmpty(),
    phoneNumber = "",
    timeZoneId = timeZoneId?.let {
        try {
            ZoneId.of(it)
        } catch (e: DateTimeException) {
            ZoneId.systemDefault()
        }
    } ?: ZoneId.systemDefault(),
)
