package app.model2

import app.datetime.DurationFormat
import app.model2.VisitDateTime.StartDateTime
import java.time.temporal.ChronoUnit

/**
 * Get wait time in minutes between start and end time.
 * @return minutes amount or `0` if the date time is not a [StartDateTime];
 */
fun ClassEntity.waitMinutes(): Long =
    when (val dateTime = dateTime) {
        is StartDateTime -> ChronoUnit.MINUTES.between(dateTime.startDateTime, dateTime.endDateTime)
        else -> 0
    }

/**
 * Format wait interval to short human-readable time format.
 *
 * @param contained if true the wait time will be encapsulated in brackets, otherwise not.
 *
 * @return user-friendly string that represents start and end wait time interval;
 */
fun ClassEntity.formatWaitTime(contained: Boolean = false): String =
    when (val dateTime = dateTime) {
        is StartDateTime -> DurationFormat.formatIntervalShort(dateTime.startDateTime, dateTime.endDateTime).let {
            // Only the text from formatIntervalShort is wrapped in parentheses. A
            // non-StartDateTime still yields an empty string, never "()".
            if (contained) "($it)" else it
        }

        else -> ""
    }
