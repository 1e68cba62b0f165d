/*
 * One location within a site, with its names and time zone.
 */
package app.model2

import java.time.ZoneId

data class HomeLocationEntity(
    val siteId: Long,
    val locationId: Long,
    val siteName: String,
    val locationName: String,
    val timeZoneId: ZoneId
)
