/*
 * Renders a zoned time's zone name through the shared zone-name formatter.
 */
package app.datetime

import java.time.ZonedDateTime

fun ZonedDateTime.shortZoneName(): String = this.format(DateFormatters.getZoneNameFormatter())
