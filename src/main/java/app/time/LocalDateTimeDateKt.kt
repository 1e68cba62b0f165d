package app.time

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * Returns a new instance of [Date] that is used to represent this [LocalDateTime] in the system
 * [timezone][TimeZone].
 *
 * **WARNING**: while this representation is timezone dependent, returned [Date] doesn't represent timezone,
 * and will provide fields values as if you convert this [LocalDateTime] to any other timezone.
 */
fun LocalDateTime.toDate(): Date = toDateInZone(ZoneId.systemDefault())

/**
 * Returns a new instance of [Date] that is used to represent this [LocalDateTime] in the given [zoneId] instance.
 *
 * **WARNING**: while this representation is timezone dependent, returned [Date] doesn't represent [zoneId],
 * and will provide fields values as if you convert this [LocalDateTime] to any other timezone.
 */
fun LocalDateTime.toDateInZone(zoneId: ZoneId): Date =
    Date.from(this.atZone(zoneId).toInstant())
