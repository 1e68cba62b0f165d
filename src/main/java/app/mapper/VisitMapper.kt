/*
 * Converts a remote Visit into a VisitEntity: it resolves the program type, builds either a
 * date-only or a zoned start and end time, maps location, staff and either class or appointment
 * details, and sets the review state to skipped. Missing name and description become empty strings
 * and a missing site visit id becomes 0.
 */
package app.mapper

import app.mapper2.toAppointment
import app.mapper2.toClassVisit
import app.model2.StaffChoice
import app.model2.VisitDateTime
import app.model2.VisitDetails
import app.model2.VisitEntity
import com.weldaza.fma.core.data.remote.model.Visit
import com.weldaza.fma.feature.common.text.parseLocalDate
import com.weldaza.fma.feature.common.text.parseZonedDateTime
import com.weldaza.fma.feature.profile.presentation.VisitReviewState
import com.mindbodyonline.domain.ProgramType
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun Visit.toVisitEntity(): VisitEntity
{
    val programType = ProgramType.fromString(this.programTypeValue)
    val title = this.name ?: ""
    val details = this.description ?: ""
    val visitId = this.siteVisitId ?: 0L

    // Equal start and end times mean the visit only has a date.
    val dateTime = if (this.startTimeValue == this.endTimeValue)
    {
        val date = this.dateValue?.let {
            it.parseLocalDate(DateTimeFormatter.ISO_DATE)
        } ?: LocalDate.MIN
        VisitDateTime.Tbd(date)
    }
    else
    {
        // The date, "T" and the time are joined into one ISO local date-time string and read in
        // the location's time zone; a null parse result falls back to LocalDateTime.MIN in the
        // system zone.
        val start = "${this.dateValue}T${this.startTimeValue}".parseZonedDateTime(
            DateTimeFormatter.ISO_LOCAL_DATE_TIME,
            this.location?.timeZoneId
        ) ?: LocalDateTime.MIN.atZone(ZoneId.systemDefault())
        val end = "${this.dateValue}T${this.endTimeValue}".parseZonedDateTime(
            DateTimeFormatter.ISO_LOCAL_DATE_TIME,
            this.location?.timeZoneId
        ) ?: LocalDateTime.MIN.atZone(ZoneId.systemDefault())
        VisitDateTime.StartDateTime(start, end)
    }

    // A visit without a location throws IllegalStateException with no message.
    val locationEntity = this.location?.toDomain() ?: throw IllegalStateException()

    val staffChoice = this.staff?.let {
        StaffChoice.NamedStaff(it.toLegacyStaff())
    } ?: StaffChoice.AnyStaff

    val maskStaff = this.maskStaff ?: false

    // Class details take precedence; only when they are absent are appointment details required,
    // and a visit with neither throws IllegalStateException.
    val visitDetailsEntity = if (this.classVisitDetails != null)
    {
        VisitDetails.ClassVisit(this.classVisitDetails!!.toClassVisit())
    }
    else
    {
        val appointmentDetails = this.appointmentDetails ?: throw IllegalStateException()
        VisitDetails.Appointment(appointmentDetails.toAppointment())
    }

    return VisitEntity(
        programType = programType,
        name = title,
        description = details,
        siteVisitId = visitId,
        dateTime = dateTime,
        location = locationEntity,
        staffState = staffChoice,
        maskStaff = maskStaff,
        details = visitDetailsEntity,
        ratingState = VisitReviewState.VisitReviewSkipped
    )
}

object VisitMapper {
    fun toVisitEntity(visit: Visit): VisitEntity = visit.toVisitEntity()
}
