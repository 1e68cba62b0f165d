package app.home.mapping

import app.model2.HomeScreenItem
import app.model2.Livestream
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
import app.datetime.formatTime
import app.datetime.zoneLabelForLocal
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

fun HomeScreenItem.LastAppointmentVisitEntity.toAppointmentVisit(): HomeListState {
    return HomeListState(
        id = visitId,
        visitType = VisitType.APPOINTMENT,
        locationId = scheduleInstance.location.locationId,
        programId = scheduleInstance.id,
        staffName = scheduleInstance.staff.getProviderName(),
        description = scheduleInstance.name,
        dateTimeLabel = scheduleInstance.dateTime.run {
            when (this) {
                is VisitDateTime.Tbd ->
                    "${startDate.formatDate(DateFormatters.abbrevWeekdayMonthDayFormatter)}" +
                        " \u00b7 ${Application.instance.getString(R.string.enrollment_time_tbd)}"

                is VisitDateTime.StartDateTime -> {
                    "${startDateTime.formatDate(DateFormatters.abbrevWeekdayMonthDayFormatter)}" +
                            " \u00b7 ${startDateTime.formatTime()}"
                }
            }
        },
        reviewId = review?.reviewId,
        rating = review?.rating,
        reviewText = review?.body,
        slotsRemaining = scheduleInstance.capacity,
        dateLabel = scheduleInstance.dateTime.formatDateOrEmpty(),
        timeLabel = scheduleInstance.dateTime.formatTimeOrEmpty(),
        closed = SpotReservationState.Unreserved,
    )
}

fun HomeScreenItem.LastClassVisitEntity.toClassVisit(): HomeListState {
    return HomeListState(
        id = visitId,
        visitType = VisitType.CLASS,
        locationId = scheduleInstance.location.locationId,
        programId = scheduleInstance.id,
        staffName = scheduleInstance.staff.getProviderName(),
        description = scheduleInstance.name,
        dateTimeLabel = scheduleInstance.dateTime.run {
            when (this) {
                is VisitDateTime.Tbd ->
                    "${startDate.formatDate(DateFormatters.abbrevWeekdayMonthDayFormatter)}" +
                        " \u00b7 ${Application.instance.getString(R.string.enrollment_time_tbd)}"

                is VisitDateTime.StartDateTime -> {
                    "${startDateTime.formatDate(DateFormatters.abbrevWeekdayMonthDayFormatter)}" +
                            " \u00b7 ${startDateTime.formatTime()}"
                }
            }
        },
        reviewId = review?.reviewId,
        rating = review?.rating,
        reviewText = review?.body,
        closed = scheduleInstance.spotReservation.toSpotReservationState(),
        slotsRemaining = scheduleInstance.capacity,
        dateLabel = scheduleInstance.dateTime.formatDateOrEmpty(),
        timeLabel = scheduleInstance.dateTime.formatTimeOrEmpty(),
    )
}

fun HomeScreenItem.NextAppointmentVisitEntity.toAppointmentVisitItem(): NextVisitState {
    return NextVisitState(
        id = visitId,
        visitType = VisitType.APPOINTMENT,
        programId = scheduleInstance.id,
        contentFormat = Livestream.Unspecified,
        description = scheduleInstance.name,
        dateTime = scheduleInstance.dateTime,
        locationId = scheduleInstance.location.locationId,
        staffName = scheduleInstance.staff.getProviderName(),
        enrollmentState = enrollmentStatus.toVisitPresentation(),
        cancellationState = cancellabilityStatus.toCancellationState(),
        spotReservationState = SpotReservationState.Unreserved
    )
}

fun HomeScreenItem.NextClassVisitEntity.toClassVisitItem(): NextVisitState {
    return NextVisitState(
        id = visitId,
        visitType = if (scheduleInstance.programType == ProgramType.ENROLLMENT) {
            VisitType.ENROLLMENT
        } else {
            VisitType.CLASS
        },
        programId = scheduleInstance.id,
        contentFormat = scheduleInstance.contentFormat,
        description = scheduleInstance.name,
        dateTime = scheduleInstance.dateTime,
        locationId = scheduleInstance.location.locationId,
        staffName = scheduleInstance.staff.getProviderName(),
        enrollmentState = enrollmentStatus.toVisitPresentationState(),
        cancellationState = cancellabilityStatus.toCancellationState(),
        spotReservationState = scheduleInstance.spotReservation.toSpotReservationState(),
    )
}

fun VisitDateTime.formatDateOrEmpty(): String {
    return when (this) {
        is VisitDateTime.Tbd -> ""
        is VisitDateTime.StartDateTime -> startDateTime.formatDate()
    }
}

fun ZonedDateTime.formatDate(): String =
    format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))

fun VisitDateTime.formatTimeOrEmpty(): String {
    return when (this) {
        is VisitDateTime.Tbd -> ""
        is VisitDateTime.StartDateTime -> startDateTime.formatTimeWithZone()
    }
}

/** Short localized time followed by the zone label, if one is known. */
fun ZonedDateTime.formatTimeWithZone(): String {
    val time = format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    val zoneLabel = zoneLabelForLocal(toLocalDateTime(), zone?.id)
    return "$time ${zoneLabel.orEmpty()}"
}
