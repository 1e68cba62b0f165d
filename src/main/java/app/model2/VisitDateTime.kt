/*
 * Holds a visit's timing either as a date only (Tbd) or as a zoned start and end. daysFromToday
 * counts whole days from the device's current date, e.g. tomorrow gives 1 and yesterday gives -1.
 */
package app.model2

import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

sealed class VisitDateTime {
    fun daysFromToday(): Int = ChronoUnit.DAYS.between(
        LocalDate.now(),
        when (this) {
            is Tbd -> startDate
            is StartDateTime -> startDateTime.toLocalDate()
        }
    ).toInt()

    data class Tbd(val startDate: LocalDate) : VisitDateTime()

    data class StartDateTime(
        val startDateTime: ZonedDateTime,
        val endDateTime: ZonedDateTime,
    ) : VisitDateTime()
}
