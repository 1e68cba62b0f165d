package app.mapper2

import dates.DateFormats
import com.weldaza.fma.feature.common.text.StringUtils
import com.mindbodyonline.connect.api.model.Schedule
import com.mindbodyonline.domain.EnrollmentSchedule

fun Schedule.toEnrollmentSchedule(): EnrollmentSchedule {
    return EnrollmentSchedule(
        id ?: "",
        startDate?.let {
            StringUtils.parseDate(
                it,
                DateFormats.ISO_DATETIME_FORMAT,
            )
        },
        endDate?.let {
            StringUtils.parseDate(
                it,
                DateFormats.ISO_DATETIME_FORMAT,
            )
        },
        isActive,
    )
}

fun List<Schedule>.toEnrollmentSchedules(): List<EnrollmentSchedule> = this.map { it.toEnrollmentSchedule() }
