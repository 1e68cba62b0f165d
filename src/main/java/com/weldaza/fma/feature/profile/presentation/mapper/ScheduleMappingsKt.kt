/*
 * Turns a VisitEntity into the text and view models shown on the profile schedule. Small extension
 * helpers read one aspect of a visit, such as its staff choice, class details or date-time, and
 * return a display string, a nullable value or a flag. toScheduleItemState and toDisplayModel then
 * call these helpers to fill a PreviousVisitView or an UpcomingVisitView. Most helpers branch on
 * VisitDateTime: a visit with a concrete start and end gets formatted times, while a Tbd visit has
 * only a start date and falls back to an empty string or a localized placeholder. The time checks
 * read the current clock on every call, so their results change as time passes.
 */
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
import app.common.fullName
import app.home.mapping.VisitMapper
import metrics.entity.VisitMetrics
import app.model2.Livestream
import app.model2.StaffChoice
import app.model2.VisitDateTime
import app.model2.VisitDetails
import app.model2.VisitEntity
import app.model2.WaitlistStatus

/**
 * Returns an empty string when any staff or no staff is chosen. Named and substitute staff share
 * one resource string, filled with the staff member's full name.
 */
internal fun VisitEntity.instructorLabel(context: Context): String {
    return when (val staffState = staffState) {
        is StaffChoice.AnyStaff, StaffChoice.NoStaff -> ""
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

/**
 * Only class visits carry metrics, so appointments and class visits without metrics give null.
 */
internal fun VisitEntity.venue(): VisitMetrics? {
    return (details as? VisitDetails.ClassVisit)
        ?.classDetails
        ?.visitMetricsEntity
}

/**
 * Timed visits are compared by their end time, so a visit already in progress still counts as
 * upcoming. A Tbd visit must start after today, so one dated today is neither upcoming nor past.
 */
internal fun VisitEntity.isUpcoming(): Boolean {
    return when (val dateTime = dateTime) {
        is VisitDateTime.StartDateTime -> dateTime.endDateTime.isAfter(ZonedDateTime.now())
        is VisitDateTime.Tbd -> dateTime.startDate.isAfter(LocalDate.now())
    }
}

/**
 * Tbd visits are never treated as past because they have no end time.
 */
internal fun VisitEntity.isPast(): Boolean {
    return when (val dateTime = dateTime) {
        is VisitDateTime.StartDateTime -> ZonedDateTime.now().isAfter(dateTime.endDateTime)
        is VisitDateTime.Tbd -> false
    }
}

// Check-in, and joining a livestream, opens 60 minutes before the visit starts.
internal fun VisitEntity.isCheckInOpen(): Boolean {
    // Tbd visits have no start time, so check-in stays closed for them.
    return when (val dateTime = dateTime) {
        is VisitDateTime.StartDateTime -> ZonedDateTime.now().isAfter(dateTime.startDateTime.minusMinutes(60))
        is VisitDateTime.Tbd -> false
    }
}

/**
 * Counts whole calendar days from today to the start date: a start tomorrow yields 1 and a start
 * yesterday yields -1. A timed visit uses the date of its zoned start, taken in that start's own
 * zone.
 */
internal fun VisitEntity.daysFromToday(): Int {
    val startDate = when (val dateTime = dateTime) {
        is VisitDateTime.StartDateTime -> dateTime.startDateTime.toLocalDate()
        is VisitDateTime.Tbd -> dateTime.startDate
    }
    return java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), startDate).toInt()
}

/**
 * Both branches use the short month-day pattern, and orEmpty turns a null result from the
 * formatter into an empty string.
 */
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

/**
 * Wraps the formatted interval in parentheses for timed visits and returns an empty string for Tbd
 * ones. Callers invoke it twice: once with the flag off to fill duration, and once with it on to
 * fill durationDescription.
 */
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

/**
 * Timed visits show only the start time without a zone, because formatTimeZone supplies the zone
 * separately. Tbd visits show a localized placeholder instead.
 */
internal fun VisitEntity.formatTime(context: Context): String {
    return when (val dateTime = dateTime) {
        is VisitDateTime.StartDateTime -> DateFormatters.formatZonedDateTime(dateTime.startDateTime, includeZone = false)
        is VisitDateTime.Tbd -> {
            context.getString(R.string.enrollment_time_tbd)
        }
    }.orEmpty()
}

/**
 * Labels the location's zone at the visit's start instant rather than at the current moment.
 */
internal fun VisitEntity.formatTimeZone(): String {
    return when (val dateTime = dateTime) {
        is VisitDateTime.StartDateTime ->
            ZoneLabels.zoneLabelForInstant(dateTime.startDateTime.toInstant(), location.timeZoneId.id)
        is VisitDateTime.Tbd -> ""
    }.orEmpty()
}

/**
 * Returns the full display name of the location's time zone in the default locale, which callers
 * store as timeZoneName. Tbd visits give an empty string.
 */
internal fun VisitEntity.getDayName(): String {
    return when (dateTime) {
        is VisitDateTime.StartDateTime ->
            location.timeZoneId.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.getDefault())
        is VisitDateTime.Tbd -> ""
    }.orEmpty()
}

/**
 * Builds the empty-state copy from a header and a button label, leaving the description blank.
 */
internal fun VisitItem.EmptyVisitState.emptyScheduleState(context: Context): EmptyScheduleState =
    EmptyScheduleState(
        title = context.getString(R.string.schedule_empty_header),
        description = "",
        action = ProfileAction.LabelAction(
            context.getString(R.string.profile_schedule_upcoming_empty_button_action_label)
        ),
    )

/**
 * The elvis early return gives null for appointments and for class visits without a spot
 * reservation.
 */
internal fun VisitEntity.toReservationInfo(): SpotReservationView? {
    val reservation = (details as? VisitDetails.ClassVisit)
        ?.classDetails
        ?.spotReservation
        ?: return null

    return SpotReservationView(
        spotNumber = reservation.spotNumber,
        groupName = reservation.groupName,
        iconUrl = reservation.iconUrl,
    )
}

internal fun VisitEntity.toScheduleItemState(context: Context): PreviousVisitView {
    // Picks the button from the review state: a skipped review shows no action, a dismissed one
    // shows a contact action, and a reviewed visit shows a call action.
    val action = when (ratingState) {
        is RatingState.VisitReviewSkipped -> ActionButtonState.NoAction
        is RatingState.VisitReviewDismissed -> ActionButtonState.ContactAction(context)
        is RatingState.VisitReviewed -> {
            ActionButtonState.CallAction(context)
        }
    }
    // Uses the same date, time and staff formatting as toDisplayModel, and adds the review state,
    // a clock-style time range and metrics fields for past visits.
    val pastVisitView = PreviousVisitView(
        startDate = formatDate(),
        startTime = formatTime(context),
        timeZone = formatTimeZone(),
        timeZoneName = getDayName(),
        duration = formatDuration(),
        durationDescription = formatDuration(isDurationDescription = true),
        className = name,
        staffName = this.instructorLabel(context),
        locationName = location.locationName,
        spotReservationView = toReservationInfo(),
        actionButtonState = action,
        ratingState = ratingState,
        displayDurationInMinutes = formatTimeRange(),
        metricsDisplayDate = VisitMapper.formatDateOrEmpty(dateTime),
        metricsDisplayTimeWithZone = VisitMapper.formatTimeOrEmpty(dateTime),
        siteId = location.siteId.toLong(),
        visitMetricsEntity = venue(),
    )
    return pastVisitView
}

internal fun VisitEntity.toDisplayModel(context: Context): UpcomingVisitView {
    val classDetails = (details as? VisitDetails.ClassVisit)?.classDetails

    val waitlistStatus = classDetails?.waitlisting ?: WaitlistStatus.Idle
    // Only a waitlist entry with a positive position is shown, so a position of 3 becomes "#3". A
    // position of 0, a missing entry or a status other than waitlist gives an empty string.
    val waitlistViewingPosition = (waitlistStatus as? WaitlistStatus.Waitlist)
        ?.entity
        ?.position
        ?.takeIf { it > 0 }

    val waitlistPosition = waitlistViewingPosition?.let { position ->
        String.format(Locale.getDefault(), "#%1\$d", position)
    }.orEmpty()

    val visitDetails = details
    val contentFormat = classDetails?.contentFormatEntity

    val livestreamUrl = (contentFormat as? Livestream.MindbodyLivestream)?.livestreamUrl
    // Class visits supply their cancellability status and appointments supply their parcelable
    // option; either one feeds the directions button below.
    val cancellabilityStatus =
        when (visitDetails) {
            is VisitDetails.ClassVisit -> visitDetails.classDetails.cancellabilityStatus
            is VisitDetails.Appointment -> visitDetails.appointmentDetails.parcelableOption
        }

    // The substitute flag defaults to false when there are no class details, and the secondary
    // button is always set to no action.
    return UpcomingVisitView(
        startDate = formatDate(),
        startTime = formatTime(context),
        timeZone = formatTimeZone(),
        timeZoneName = getDayName(),
        duration = formatDuration(),
        durationDescription = formatDuration(isDurationDescription = true),
        waitlistPosition = waitlistPosition,
        className = name,
        staffName = this.instructorLabel(context),
        substituteStaff = classDetails?.substituteStaff ?: false,
        locationName = location.locationName,
        spotReservationView = toReservationInfo(),
        primaryActionButtonState = ActionButtonState.DirectionsAction(cancellabilityStatus, context),
        secondaryActionButton = ActionButtonState.NoAction,
    )
}
