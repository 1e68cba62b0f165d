/*
 * Maps a possibly null remote home location to a domain entity with no nulls. Ids become 0 and
 * names become empty. A missing zone id, or one that ZoneId.of rejects, becomes the system default
 * zone.
 */
package app.mapper2

import app.model2.HomeLocationEntity
import com.weldaza.fma.core.data.remote.model.HomeLocation
import java.time.ZoneId

fun HomeLocation?.toLocationInfo(): HomeLocationEntity {
    return HomeLocationEntity(
        siteId = this?.siteId ?: 0,
        locationId = this?.locationId ?: 0,
        siteName = this?.siteName ?: "",
        locationName = this?.locationName ?: "",
        timeZoneId = this?.timeZoneId?.let { try { ZoneId.of(it) } catch (e: Exception) { ZoneId.systemDefault() } } ?: ZoneId.systemDefault()
    )
}
