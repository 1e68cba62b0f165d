/*
 * Carries the formatted strings and button states needed to show one upcoming visit; dates, times,
 * durations and waitlist position arrive as ready-made text, not parsed values.
 */
package com.weldaza.fma.feature.profile.presentation

import actionstate.ActionButtonState

internal data class UpcomingVisitView(
    val startDate: String,
    val startTime: String,
    val timeZone: String,
    val timeZoneName: String,
    val duration: String,
    val durationDescription: String,
    val waitlistPosition: String,
    val className: String,
    val staffName: String,
    val substituteStaff: Boolean,
    val locationName: String,
    val spotReservationView: SpotReservationView?,
    val primaryActionButtonState: ActionButtonState,
    val secondaryActionButton: ActionButtonState,
)
