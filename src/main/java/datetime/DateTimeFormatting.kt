package datetime

import app.datetime.DateFormatters
import app.datetime.formatDateTimeRange
import app.datetime.formatDate as formatLocalDate
import app.datetime.formatZonedDate as formatZonedLocalDate
import app.datetime.formatZonedDateTime as formatZonedLocalDateTime
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/*
 * Date formatting in the plain call form used by the screens; the work is done by the app.datetime extensions.
 */

/** Day label of a list section, for example "Monday, Jan 5". */
val dayShortMonthDateFormatter: DateTimeFormatter
    get() = DateFormatters.getWeekdayShortMonthDayFormatter()

val isoDateTimeFormatter: DateTimeFormatter
    get() = DateFormatters.getIsoDateTimeFormatter()

/** Date format of the message telling the next day with classes. */
fun messageDateFormat(): DateTimeFormatter = DateFormatters.getWeekdayMonthDayFormatter()

/** Date format of the button that jumps to the next day with classes. */
fun actionDateFormat(): DateTimeFormatter = DateFormatters.getAbbrevWeekdayMonthDayFormatter()

fun formatDate(date: LocalDate?, dateFormatter: DateTimeFormatter): String? = date.formatLocalDate(dateFormatter)

fun formatZonedDate(dateTime: ZonedDateTime?, dateFormatter: DateTimeFormatter): String? =
    dateTime.formatZonedLocalDate(dateFormatter)

fun formatZonedDateTime(
    dateTime: ZonedDateTime?,
    timeFormatter: DateTimeFormatter = DateFormatters.getLocalizedShortTimeFormatter(),
): String? = dateTime.formatZonedLocalDateTime(timeFormatter)

fun ZonedDateTime?.formatZonedTime(timeFormatter: DateTimeFormatter): String? = this?.format(timeFormatter)

fun formatDateTimeRange(start: LocalDateTime?, end: LocalDateTime?, zoneId: String?): String? =
    start.formatDateTimeRange(end, zoneId)

object DatePatterns {
    val shortMonthDayFormatter: DateTimeFormatter
        get() = DateFormatters.getShortMonthDayFormatter()
}
