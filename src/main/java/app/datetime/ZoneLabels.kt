/*
 * Produces a short zone label only when a moment's UTC offset differs from the device default
 * zone's offset; any parse or conversion exception yields null.
 */
package app.datetime

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

fun zoneLabelForInstant(instant: Instant?, zoneId: String?) = try {
    ZonedDateTime.ofInstant(instant, ZoneId.of(zoneId)).zoneLabelIfNotSystem()
} catch (e: Exception) {
    null
}

fun zoneLabelForLocal(time: LocalDateTime?, zoneId: String?) = try {
    ZonedDateTime.of(time, ZoneId.of(zoneId)).zoneLabelIfNotSystem()
} catch (e: Exception) {
    null
}

fun ZonedDateTime?.zoneLabelIfNotSystem(): String? =
    try {
        // Offsets are compared, not zone ids, so a different zone with the same offset at this
        // instant still gets no label.
        if (this != null && offset != withZoneSameInstant(ZoneId.systemDefault()).offset) {
            shortZoneName()
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }

object ZoneLabels {
    fun zoneLabelForInstant(instant: Instant?, zoneId: String?): String? = app.datetime.zoneLabelForInstant(instant, zoneId)
}
