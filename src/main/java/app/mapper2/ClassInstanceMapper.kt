/*
 * Converts a home-module class instance into a HomeClassEntity, choosing the timing form, content
 * format, waitlist state and staff choice from which fields are present. A missing
 * classInstanceId, or a start that cannot be parsed, throws IllegalStateException through error. A
 * waitlisting entry becomes Waitlisted with its position, and no waitlisting gives WaitlistIdle.
 */
package app.mapper2

import app.mapper.toLegacyStaff
import app.model2.HomeClassEntity
import app.model2.Livestream
import app.model2.StaffChoice
import app.model2.VisitDateTime
import app.model2.WaitlistStatus2
import com.mindbodyonline.domain.ProgramType
import com.weldaza.fma.core.data.remote.model.ClassInstanceModuleData
import com.weldaza.fma.feature.common.text.parseLocalDate
import com.weldaza.fma.feature.common.text.parseZonedDateTime
import java.time.format.DateTimeFormatter

private const val IN_PERSON = "InPerson"
private const val MINDBODY_LIVESTREAM = "Livestream:Mindbody"
private const val OTHER_LIVESTREAM = "Livestream:Other"

fun ClassInstanceModuleData.toHomeClass(): HomeClassEntity {
    val id = classInstanceId ?: error("classInstanceId is required")
    val timeRange = when {
        // A duration of 0 counts as untimed, so such a class falls to the date-only branch even
        // when it has a start time.
        startTime != null && durationInMinutes != null && durationInMinutes != 0 -> {
            // Date and start time are joined with a T into ISO local date-time text, then read in
            // the location's time zone.
            val startDate = ("$date" + "T$startTime").parseZonedDateTime(DateTimeFormatter.ISO_LOCAL_DATE_TIME,
                location?.timeZoneId,
            ) ?: error("date, startTime or timeZoneId is invalid")
            // The end is the start plus the duration, e.g. a 45-minute class starting at 18:30
            // ends at 19:15 in the same zone.
            val endDate = startDate.plusMinutes(durationInMinutes.toLong())
            VisitDateTime.StartDateTime(startDate, endDate)
        }

        else -> {
            // A null date throws IllegalStateException through error.
            VisitDateTime.Tbd(date?.let { it.parseLocalDate(DateTimeFormatter.ISO_DATE) } ?: error("date is invalid"))
        }
    }

    // Name and duration default to empty and 0, and a null staff becomes AnyStaff rather than
    // NoStaff.
    return HomeClassEntity(
        classInstanceId = id,
        contentFormat = toContentFormat(),
        programType = ProgramType.fromString(programType),
        bookabilityStatus = waitlisting?.let { WaitlistStatus2.Waitlisted(it.position) } ?: WaitlistStatus2.WaitlistIdle,
        name = this.name ?: "",
        date = timeRange,
        durationInMinutes = this.durationInMinutes ?: 0,
        location = this.location.toLocationInfo(),
        staff = if (this.staff == null) StaffChoice.AnyStaff else StaffChoice.NamedStaff(this.staff.toLegacyStaff()),
    )
}

private fun ClassInstanceModuleData.toContentFormat(): Livestream {
    val formats = contentFormats.orEmpty()
    return when {
        // A list naming InPerson maps to Unspecified even if it also lists a livestream marker,
        // and so does an empty or null list.
        formats.isEmpty() || formats.contains(IN_PERSON) -> Livestream.Unspecified
        formats.contains(MINDBODY_LIVESTREAM) -> Livestream.MindbodyLivestream(livestreamMeetingLink.orEmpty())
        formats.contains(OTHER_LIVESTREAM) -> Livestream.OtherLivestream(livestreamMeetingLink.orEmpty())
        else -> Livestream.Unspecified
    }
}
