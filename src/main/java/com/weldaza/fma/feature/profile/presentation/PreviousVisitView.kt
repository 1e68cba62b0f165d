/*
 * Display model for one past visit, where dates, times, durations and names arrive as preformatted
 * strings, while the action button, review state, optional spot reservation and optional visit
 * metrics carry richer state.
 */
package com.weldaza.fma.feature.profile.presentation

import actionstate.ActionButtonState
import metrics.entity.VisitMetrics

/**
 * Marked internal, so only code in the same module can create or read this view.
 */
internal data class PreviousVisitView(
    val startDate: String,
    val startTime: String,
    val timeZone: String,
    val timeZoneName: String,
    val duration: String,
    val durationDescription: String,
    val className: String,
    val staffName: String,
    val locationName: String,
    val spotReservationView: SpotReservationView?,
    val actionButtonState: ActionButtonState,
    val ratingState: VisitReviewState,
    val displayDurationInMinutes: String,
    val metricsDisplayDate: String,
    val metricsDisplayTimeWithZone: String,
    val siteId: Long,
    val visitMetricsEntity: VisitMetrics?
)
