/*
 * Turns nullable dates, date-times and zoned date-times into display strings, and returns null
 * when the receiver is null. Overloads without a formatter fill in the localized short date or
 * time formatter from DateFormatters, then hand off to a full overload. Zoned values are split
 * into a local date-time plus a zone id, or a null id when the zone is not wanted. Single times
 * and time ranges both end in the LocalDateTime formatters, which add the zoneLabelForLocal label
 * after a space only when it is not blank.
 */
package app.datetime

import java.time.DateTimeException
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

/*
 * This file contains top-level extension functions on key date/time types.
 * Most of these functions take in optional parameters with contextually-correct defaults.
 */

/*
 * LocalDate
 */

fun LocalDate?.formatDateRange(endDate: LocalDate?): String? {
    return this.formatDateRange(endDate, DateFormatters.getLocalizedShortDateFormatter())
}

/**
 * Builds "start - end" only when both ends print as different strings. A null end, or an end that
 * prints the same as the start, gives just the start. A null start gives null even when the end is
 * present.
 */
fun LocalDate?.formatDateRange(endDate: LocalDate?, dateFormatter: DateTimeFormatter): String? {
    try {
        val startString = this?.format(dateFormatter)
        val endString = endDate?.format(dateFormatter)
        var result: String? = null
        if (startString != null) {
            if (endString != null && startString != endString) {
                result = "$startString - $endString"
            } else {
                result = startString
            }
        }
        return result
    } catch (e: DateTimeParseException) {
        return null
    }
}

/**
 * Returns null for a null date, and also when format throws any DateTimeException, such as a
 * formatter asking for an hour field when given only a date.
 */
fun LocalDate?.formatDate(dateFormatter: DateTimeFormatter): String? {
    if (this == null) return null
    return try {
        this.format(dateFormatter)
    } catch (e: DateTimeException) {
        null
    }
}

/*
 * LocalDateTime
 */

fun LocalDateTime?.formatLocalDateTimeDate(dateFormatter: DateTimeFormatter) = this?.toLocalDate().formatDate(dateFormatter)

/**
 * timeZone is passed to formatDateTime as the zone id for the label, so leaving it null gives the
 * bare time.
 */
fun LocalDateTime?.formatLocalDateTimeTime(
        timeFormatter: DateTimeFormatter = DateFormatters.getLocalizedShortTimeFormatter(),
        timeZone: String? = null
): String? = this.formatDateTime(timeFormatter, timeZone)

/**
 * The end date-time is cut down to its time of day by the next overload, so its date never appears
 * in the result.
 */
fun LocalDateTime?.formatDateTimeRange(endTime: LocalDateTime?, zoneId: String?): String? {
    return this.formatDateTimeRange(endTime, zoneId, DateFormatters.getLocalizedShortTimeFormatter())
}

fun LocalDateTime?.formatDateTimeRange(endTime: LocalDateTime?, zoneId: String?, timeFormatter: DateTimeFormatter): String? {
    return this.formatDateTimeRange(endTime?.toLocalTime(), zoneId, timeFormatter)
}

fun LocalDateTime?.formatDateTimeRange(endTime: LocalTime?, zoneId: String?): String? {
    return this.formatDateTimeRange(endTime, zoneId, DateFormatters.getLocalizedShortTimeFormatter())
}

/**
 * Both ends are printed as times of day only, and compared as printed strings, so an end that
 * prints the same as the start collapses to a single time.
 */
fun LocalDateTime?.formatDateTimeRange(endTime: LocalTime?, zoneId: String?, timeFormatter: DateTimeFormatter): String? {
    try {
        val startString = this?.format(timeFormatter)
        val endString = endTime?.format(timeFormatter)
        var result: String? = null
        if (startString != null) {
            // The label is taken from the start alone and written once, after the end, for example
            // "9:00 AM - 10:30 AM L" for a label L.
            val zoneLabel = zoneLabelForLocal(this, zoneId)
            if (endString != null && startString != endString) {
                result = when { // if the zone label is blank, the separator space should not be included
                    zoneLabel.isNullOrBlank() -> "$startString - $endString"
                    else -> "$startString - $endString $zoneLabel"
                }
            } else {
                result = when { // if the zone label is blank, the separator space should not be included
                    zoneLabel.isNullOrBlank() -> startString
                    else -> "$startString $zoneLabel"
                }
            }
        }
        return result
    } catch (e: DateTimeParseException) {
        return null
    }
}

/*
 * ZonedDateTime
 */

fun ZonedDateTime?.formatZonedDate() = this.formatZonedDate(DateFormatters.getLocalizedShortDateFormatter())

/**
 * Takes the date as seen in the value's own zone, with no conversion.
 */
fun ZonedDateTime?.formatZonedDate(dateFormatter: DateTimeFormatter) = this?.toLocalDate().formatDate(dateFormatter)

fun ZonedDateTime?.formatZonedDateTimeRange(endTime: ZonedDateTime?): String? {
    return this.formatZonedDateTimeRange(endTime, true, DateFormatters.getLocalizedShortTimeFormatter())
}

fun ZonedDateTime?.formatZonedDateTimeRange(endTime: ZonedDateTime?, withZone: Boolean, timeFormatter: DateTimeFormatter): String? {
    // The zone id comes from the start, while the end keeps its own zone's clock time. An end in
    // another zone is therefore shown on its own clock but labelled with the start's zone.
    val zoneId = if (withZone) this?.zone?.id else null
    return this?.toLocalDateTime().formatDateTimeRange(endTime?.toLocalTime(), zoneId, timeFormatter)
}

fun LocalDateTime?.formatDateTime(
        timeFormatter: DateTimeFormatter = DateFormatters.getLocalizedShortTimeFormatter(),
        zoneId: String? = null
): String? {
    try {
        val timeString = this?.format(timeFormatter)
        var result: String? = null
        if (timeString != null) {
            val zoneLabel = zoneLabelForLocal(this, zoneId)
            result = when {
                zoneLabel.isNullOrBlank() -> timeString
                else -> "$timeString $zoneLabel" // if the zone label is blank, the separator space should be omitted
            }
        }
        return result
    } catch (e: DateTimeParseException) {
        return null
    }
}

fun ZonedDateTime?.formatZonedDateTime(
        timeFormatter: DateTimeFormatter = DateFormatters.getLocalizedShortTimeFormatter(),
        withZone: Boolean = true
): String? {
    val zoneId = if (withZone) this?.zone?.id else null
    return this?.toLocalDateTime().formatDateTime(timeFormatter, zoneId)
}

/**
 * Formats the zoned value directly, so no label is added and exceptions from format reach the
 * caller.
 */
fun ZonedDateTime?.formatTime(timeFormatter: DateTimeFormatter = DateFormatters.getLocalizedShortTimeFormatter()): String? =
    this?.format(timeFormatter)
