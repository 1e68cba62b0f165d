package app.model2

import java.time.LocalDate
import java.time.ZonedDateTime

sealed class VisitDateTime {
    data class Tbd(val startDate: LocalDate) : VisitDateTime()

    data class StartDateTime(
        val startDateTime: ZonedDateTime,
        val endDateTime: ZonedDateTime,
    ) : VisitDateTime()
}
