/*
 * Maps API Schedule objects to domain EnrollmentSchedule values, using an empty id when none is
 * given and parsing start and end dates with the ISO datetime format only when present.
 */
package app.mapper2

import dates.DateFormats
import com.weldaza.fma.feature.common.text.parseDate
import com.mindbodyonline.connect.api.model.Schedule
import com.mindbodyonline.domain.EnrollmentSchedule

fun Schedule.toEnrollmentSchedule(): EnrollmentSchedule {
    return EnrollmentSchedule(
        id ?: "",
        startDate?.let {
            it.parseDate(DateFormats.ISO_DATETIME_FORMAT,
            )
        },
        endDate?.let {
            it.parseDate(DateFormats.ISO_DATETIME_FORMAT,
            )
        },
        isActive,
    )
}

/**
 * Keeps the order and size of the list, one schedule per input.
 */
fun List<Schedule>.toEnrollmentSchedules(): List<EnrollmentSchedule> = this.map { it.toEnrollmentSchedule() }
