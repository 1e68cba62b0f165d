/*
 * Converts home screen items into presentation states. Past appointment and class visits become
 * HomeListState rows, and upcoming appointment and class visits become NextVisitState cards. Date
 * labels branch on VisitDateTime: a Tbd value shows only its date, while a start date-time adds a
 * time. Staff, spot reservation, enrollment and cancellation values are delegated to sibling
 * mappers in this package. VisitMapper repeats the same conversions as plain functions.
 */
package app.home.mapping

import app.model2.HomeScreenItem
import app.model2.Livestream
import app.model2.StaffChoice
import app.model2.VisitDateTime
import com.weldaza.fma.Application
import com.weldaza.fma.feature.home.presentation.HomeListState
import com.weldaza.fma.feature.home.presentation.NextVisitState
import com.weldaza.fma.feature.home.presentation.SpotReservationState
import com.weldaza.fma.feature.home.presentation.VisitType
import com.weldaza.properrideshop.R
import com.mindbodyonline.domain.ProgramType
import app.datetime.DateFormatters
import app.datetime.formatDate
import app.datetime.formatZonedDate
import app.datetime.formatTime
import app.datetime.zoneLabelForLocal
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * programId holds the appointment instance id, which toReviewVisit and toBookingVisit later read
 * back. Appointments carry no spot reservation, so the state is always Unreserved.
 */
fun HomeScreenItem.LastAppointmentVisitEntity.toAppointmentVisit(): HomeListState {
    return HomeListState(
        id = visitId,
        visitType = VisitType.APPOINTMENT,
        locationId = scheduleInstance.location.locationId,
        programId = scheduleInstance.appointmentInstanceId,
        staffName = scheduleInstance.staff.getProviderName(),
        description = scheduleInstance.name,
        dateTimeLabel = scheduleInstance.date.run {
            // A Tbd date gives the abbreviated weekday-month-day date, a middle dot and the
            // localized time-TBD text. A start date-time gives the same date pattern, a middle dot
            // and its formatted time. The TBD text is read through Application.instance, so the
            // application must already exist.
            when (this) {
                is VisitDateTime.Tbd ->
                    "${startDate.formatDate(DateFormatters.getAbbrevWeekdayMonthDayFormatter())}" +
                        " \u00b7 ${Application.instance.getString(R.string.enrollment_time_tbd)}"

                is VisitDateTime.StartDateTime -> {
                    "${startDateTime.formatZonedDate(DateFormatters.getAbbrevWeekdayMonthDayFormatter())}" +
                            " \u00b7 ${startDateTime.formatTime()}"
                }
            }
        },
        reviewId = review?.reviewId,
        rating = review?.rating,
        reviewText = review?.body,
        dateLabel = scheduleInstance.date.formatDateOrEmpty(),
        timeLabel = scheduleInstance.date.formatTimeOrEmpty(),
        spotReservation = SpotReservationState.Unreserved,
        staffImageUrl = scheduleInstance.staff.staffImageUrl(),
    )
}

/**
 * Differs from toAppointmentVisit only in three ways: the visit type is CLASS, programId is the
 * class instance id, and the spot reservation is mapped from the schedule instance.
 */
fun HomeScreenItem.LastClassVisitEntity.toClassVisit(): HomeListState {
    return HomeListState(
        id = visitId,
        visitType = VisitType.CLASS,
        locationId = scheduleInstance.location.locationId,
        programId = scheduleInstance.classInstanceId,
        staffName = scheduleInstance.staff.getProviderName(),
        description = scheduleInstance.name,
        dateTimeLabel = scheduleInstance.date.run {
            // Uses the same label rules as toAppointmentVisit; changing one without the other
            // makes class and appointment rows look different.
            when (this) {
                is VisitDateTime.Tbd ->
                    "${startDate.formatDate(DateFormatters.getAbbrevWeekdayMonthDayFormatter())}" +
                        " \u00b7 ${Application.instance.getString(R.string.enrollment_time_tbd)}"

                is VisitDateTime.StartDateTime -> {
                    "${startDateTime.formatZonedDate(DateFormatters.getAbbrevWeekdayMonthDayFormatter())}" +
                            " \u00b7 ${startDateTime.formatTime()}"
                }
            }
        },
        reviewId = review?.reviewId,
        rating = review?.rating,
        reviewText = review?.body,
        spotReservation = scheduleInstance.spotReservation.toSpotReservationState(),
        staffImageUrl = scheduleInstance.staff.staffImageUrl(),
        dateLabel = scheduleInstance.date.formatDateOrEmpty(),
        timeLabel = scheduleInstance.date.formatTimeOrEmpty(),
    )
}

/**
 * Appointment cards map enrollmentStatus through the SelectionState mapping, toVisitPresentation,
 * so they can only be Available, Enrolled or Closed. The content format is always Unspecified, and
 * no spot is ever reserved.
 */
fun HomeScreenItem.NextAppointmentVisitEntity.toAppointmentVisitItem(): NextVisitState {
    return NextVisitState(
        visitId = visitId,
        type = VisitType.APPOINTMENT,
        instanceId = scheduleInstance.appointmentInstanceId,
        contentFormat = Livestream.Unspecified,
        name = scheduleInstance.name,
        dateTime = scheduleInstance.date,
        siteId = scheduleInstance.location.siteId,
        staffImageUrl = scheduleInstance.staff.staffImageUrl(),
        enrollmentState = enrollmentStatus.toVisitPresentation(),
        cancellationState = cancellabilityStatus.toCancellationState(),
        spotReservationState = SpotReservationState.Unreserved
    )
}

/**
 * Class cards map enrollmentStatus through the WaitlistOutcome mapping, toVisitPresentationState,
 * which can give Waitlisted with an id and position. The content format and spot reservation come
 * from the schedule instance.
 */
fun HomeScreenItem.NextClassVisitEntity.toClassVisitItem(): NextVisitState {
    return NextVisitState(
        visitId = visitId,
        type = if (scheduleInstance.programType == ProgramType.ENROLLMENT) {
            // Only ProgramType.ENROLLMENT is shown as an enrollment.
            VisitType.ENROLLMENT
        } else {
            // Every other program type falls back to a class card.
            VisitType.CLASS
        },
        instanceId = scheduleInstance.classInstanceId,
        contentFormat = scheduleInstance.contentFormat,
        name = scheduleInstance.name,
        dateTime = scheduleInstance.date,
        siteId = scheduleInstance.location.siteId,
        staffImageUrl = scheduleInstance.staff.staffImageUrl(),
        enrollmentState = enrollmentStatus.toVisitPresentationState(),
        cancellationState = cancellabilityStatus.toCancellationState(),
        spotReservationState = scheduleInstance.spotReservation.toSpotReservationState(),
    )
}

/**
 * Gives the image URL of named or substitute staff. AnyStaff and NoStaff have no image and give
 * null.
 */
private fun StaffChoice.staffImageUrl(): String? = when (this) {
    is StaffChoice.NamedStaff -> staff.imageUrl
    is StaffChoice.SubstituteStaff -> staff.imageUrl
    StaffChoice.AnyStaff, StaffChoice.NoStaff -> null
}

/**
 * Returns an empty string for Tbd, so the date field stays blank. Otherwise it formats the start
 * date-time with the no-argument ZonedDateTime.formatDate below.
 */
fun VisitDateTime.formatDateOrEmpty(): String {
    return when (this) {
        is VisitDateTime.Tbd -> ""
        is VisitDateTime.StartDateTime -> startDateTime.formatDate()
    }
}

/**
 * Uses the default locale's MEDIUM date style, not the abbreviated weekday pattern used for
 * dateTimeLabel.
 */
fun ZonedDateTime.formatDate(): String =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

/**
 * Returns an empty string for Tbd. Otherwise it gives the short time plus the zone label from
 * formatTimeWithZone.
 */
fun VisitDateTime.formatTimeOrEmpty(): String {
    return when (this) {
        is VisitDateTime.Tbd -> ""
        is VisitDateTime.StartDateTime -> startDateTime.formatTimeWithZone()
    }
}

/** Short localized time followed by the zone label, if one is known. */
fun ZonedDateTime.formatTimeWithZone(): String {
    // SHORT style gives hours and minutes in the default locale, without seconds.
    val time = format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    // The lookup takes the local date-time as well as the zone id. A null label is replaced by
    // empty text below.
    val zoneLabel = zoneLabelForLocal(toLocalDateTime(), zone?.id)
    return "$time ${zoneLabel.orEmpty()}"
}

/**
 * Each member only forwards to the extension function of the same name and adds no logic of its
 * own.
 */
object VisitMapper {
    fun toClassVisitItem(visit: HomeScreenItem.NextClassVisitEntity): NextVisitState = visit.toClassVisitItem()
    fun toAppointmentVisitItem(visit: HomeScreenItem.NextAppointmentVisitEntity): NextVisitState = visit.toAppointmentVisitItem()
    fun toClassVisit(visit: HomeScreenItem.LastClassVisitEntity): HomeListState = visit.toClassVisit()
    fun toAppointmentVisit(visit: HomeScreenItem.LastAppointmentVisitEntity): HomeListState = visit.toAppointmentVisit()
    fun formatDateOrEmpty(dateTime: VisitDateTime): String = dateTime.formatDateOrEmpty()
    fun formatTimeOrEmpty(dateTime: VisitDateTime): String = dateTime.formatTimeOrEmpty()
}
