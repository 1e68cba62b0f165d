/*
 * Maps module appointment instance data to a HomeAppointmentEntity and throws if the instance id
 * or a usable date is missing. A start time with a nonzero duration yields a zoned start and end.
 * Otherwise only the local date is kept as Tbd. A missing name, duration or staff falls back to an
 * empty name, zero or any staff.
 */
package app.mapper2

import app.mapper.toLegacyStaff
import com.weldaza.fma.core.data.remote.model.AppointmentInstanceModuleData
import com.weldaza.fma.feature.common.text.parseLocalDate
import com.weldaza.fma.feature.common.text.parseZonedDateTime
import app.model2.HomeAppointmentEntity
import app.model2.StaffChoice
import app.model2.VisitDateTime
import java.time.format.DateTimeFormatter

fun AppointmentInstanceModuleData.toAppointmentInstance(): HomeAppointmentEntity {
    val id = appointmentInstanceId ?: error("appointmentInstanceId is required")
    val timeRange = when {
        // A duration of 0 is treated like a missing one, so the visit becomes Tbd even when a
        // start time exists.
        startTime != null && durationInMinutes != null && durationInMinutes != 0 -> {
            val startDate = ("$date" + "T$startTime").parseZonedDateTime(
                DateTimeFormatter.ISO_LOCAL_DATE_TIME,
                location?.timeZoneId,
            ) ?: error("date, startTime or timeZoneId is invalid")
            // Start 09:30 with 45 minutes ends at 10:15 in the same zone.
            val endDate = startDate.plusMinutes(durationInMinutes.toLong())
            VisitDateTime.StartDateTime(startDate, endDate)
        }

        else -> {
            VisitDateTime.Tbd(date?.parseLocalDate(DateTimeFormatter.ISO_DATE) ?: error("date is invalid"))
        }
    }

    return HomeAppointmentEntity(
        appointmentInstanceId = id,
        name = this.name ?: "",
        date = timeRange,
        durationInMinutes = this.durationInMinutes ?: 0,
        location = this.location.toLocationInfo(),
        staff = if (this.staff == null) StaffChoice.AnyStaff else StaffChoice.NamedStaff(this.staff.toLegacyStaff()),
    )
}
