package com.weldaza.fma.feature.profile.presentation.mapper

import android.content.Context
import actionstate.ActionButtonState
import com.weldaza.fma.feature.profile.presentation.EmptyScheduleState
import com.weldaza.fma.feature.profile.presentation.PreviousVisitView
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.VisitReviewState as RatingState
import com.weldaza.fma.feature.profile.presentation.SpotReservationView
import com.weldaza.fma.feature.profile.presentation.UpcomingVisitView
import com.weldaza.fma.feature.profile.presentation.VisitItem
import com.weldaza.properrideshop.R
import app.datetime.DateFormatters
import datetime.DatePatterns
import app.datetime.DurationFormat
import app.datetime.ZoneLabels
import java.time.LocalDate
import java.time.ZonedDateTime
import java.util.Locale
import app.home.mapping.VisitMapper
import metrics.entity.VisitMetrics
import app.model2.Livestream
import app.model2.StaffChoice
import app.model2.VisitDateTime
import app.model2.VisitDetails
import app.model2.VisitEntity
import app.model2.WaitlistStatus

internal fun VisitEntity.instructorLabel(context: Context): String {
    return when (val staffState = staffState) {
        is StaffChoice.AnyStaff -> ""
        is StaffChoice.NamedStaff -> {
            context.getString(
                R.string.profile_schedule_visit_instructor,
                staffState.staff.fullName(),
            )
        }

        is StaffChoice.SubstituteStaff -> {
            context.getString(
                R.string.profile_schedule_visit_instructor,
                staffState.staff.fullName(),
            )
        }
    }
}

internal fun VisitEntity.venue(): VisitMetrics? {
    return (details as? VisitDetails.ClassVisit)
        ?.classDetails
        ?.visitMetricsEntity
}

internal fun VisitEntity.isUpcoming(): Boolean {
    return when (val dateTime = dateTime) {
        is VisitDateTime.StartDateTime -> dateTime.endDateTime.isAfter(ZonedDateTime.now())
        is VisitDateTime.Tbd -> dateTime.startDate.isAfter(LocalDate.now())
    }
}

internal fun VisitEntity.formatDate(): String {
    return when (val dateTime = dateTime) {
        is VisitDateTime.Tbd -> {
            DateFormatters.formatDate(dateTime.startDate, DatePatterns.shortMonthDayFormatter)
        }
        is VisitDateTime.StartDateTime -> {
            DateFormatters.formatZonedDate(
                dateTime.startDateTime,
                DatePatterns.shortMonthDayFormatter,
            )
        }
    }.orEmpty()
}

internal fun VisitEntity.formatDuration(isDurationDescription: Boolean = false): String {
    return when (val dateTime = dateTime) {
        is VisitDateTime.StartDateTime -> {
            "(${DurationFormat.formatInterval(
                dateTime.startDateTime,
                dateTime.endDateTime,
                format = isDurationDescription
            )})"
        }

        is VisitDateTime.Tbd -> ""
    }
}

internal fun VisitEntity.formatTimeRange(): String {
    return when (val dateTime = dateTime) {
        is VisitDateTime.StartDateTime ->
            DurationFormat.formatIntervalClock(dateTime.startDateTime, dateTime.endDateTime)
        is VisitDateTime.Tbd -> ""
    }
}

internal fun VisitEntity.formatTime(context: Context): String {
    return when (val dateTime = dateTime) {
        is VisitDateTime.StartDateTime -> DateFormatters.formatZonedDateTime(dateTime.startDateTime, includeZone = false)
        is VisitDateTime.Tbd -> {
            context.getString(R.string.enrollment_time_tbd)
        }
    }.orEmpty()
}

internal fun VisitEntity.formatTimeZone(): String {
    return when (val dateTime = dateTime) {
        is VisitDateTime.StartDateTime ->
            ZoneLabels.zoneLabelForInstant(dateTime.startDateTime.toInstant(), location.zoneId.id)
        is VisitDateTime.Tbd -> ""
    }.orEmpty()
}

internal fun VisitEntity.getDayName(): String {
    return when (dateTime) {
        is VisitDateTime.StartDateTime ->
            location.zoneId.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault())
        is VisitDateTime.Tbd -> ""
    }.orEmpty()
}

internal fun VisitItem.EmptyVisitState.emptyScheduleState(context: Context): EmptyScheduleState =
    EmptyScheduleState(
        title = context.getString(R.string.schedule_empty_header),
        description = "",
        action = ProfileAction.LabelAction(
            context.getString(R.string.profile_schedule_upcoming_empty_button_action_label)
        ),
    )

internal fun VisitEntity.toReservationInfo(): SpotReservationView? {
    val reservation = (details as? VisitDetails.ClassVisit)
        ?.classDetails
        ?.spotReservation
        ?: return null

    return SpotReservationView(
        partySize = reservation.partySize,
        partySizeLimit = reservation.partySizeLimit,
        spotInfo = reservation.spotInfo,
    )
}

internal fun VisitEntity.toScheduleItemState(context: Context): PreviousVisitView {
    val action = when (ratingState) {
        is RatingState.VisitReviewSkipped -> ActionButtonState.NoAction
        is RatingState.VisitReviewDismissed -> ActionButtonState.ContactAction(context)
        is RatingState.VisitReviewed -> {
            ActionButtonState.CallAction(context)
        }
    }
    val pastVisitView = PreviousVisitView(
        date = formatDate(),
        time = formatTime(context),
        location = formatTimeZone(),
        day = getDayName(),
        duration = formatDuration(),
        durationAccessibility = formatDuration(isDurationDescription = true),
        name = name,
        instructorName = this.instructorLabel(context),
        locationName = location.name,
        reservationInfo = toReservationInfo(),
        actionButtonState = action,
        ratingState = ratingState,
        timeRange = formatTimeRange(),
        dateLabel = VisitMapper.formatDateOrEmpty(dateTime),
        timeLabel = VisitMapper.formatTimeOrEmpty(dateTime),
        address = location.address,
        venueMetrics = venue(),
    )
    return pastVisitView
}

internal fun VisitEntity.toDisplayModel(context: Context): UpcomingVisitView {
    val classDetails = (details as? VisitDetails.ClassVisit)?.classDetails

    val waitlistStatus = classDetails?.waitlisting ?: WaitlistStatus.Idle
    val waitlistViewingPosition = (waitlistStatus as? WaitlistStatus.Waitlist)
        ?.entity
        ?.position
        ?.takeIf { it > 0 }

    val waitlistPosition = waitlistViewingPosition?.let { position ->
        String.format(Locale.getDefault(), "#%1\$d", position)
    }.orEmpty()

    val visitDetails = details
    val contentFormat = classDetails?.contentFormatEntity

    val livestreamUrl = (contentFormat as? Livestream.HostedLivestream)?.livestreamUrl
    val cancellabilityStatus =
        when (visitDetails) {
            is VisitDetails.ClassVisit -> visitDetails.classDetails.cancellabilityStatus
            is VisitDetails.Appointment2 -> visitDetails.appointmentDetails.parcelableOption
        }

    return UpcomingVisitView(
        date = formatDate(),
        time = formatTime(context),
        location = formatTimeZone(),
        day = getDayName(),
        duration = formatDuration(),
        durationAccessibility = formatDuration(isDurationDescription = true),
        waitlistPosition = waitlistPosition,
        name = name,
        instructorName = this.instructorLabel(context),
        isSubstituted = classDetails?.substituteStaff ?: false,
        locationName = location.name,
        reservationInfo = toReservationInfo(),
        actionPrimary = ActionButtonState.DirectionsAction(cancellabilityStatus, context),
        actionSecondary = ActionButtonState.NoAction,
    )
}
