/*
 * Bundles what one upcoming visit needs for display, joining its enrollment, cancellation and
 * spot-reservation states, and derives clock-based flags from its date.
 */
package com.weldaza.fma.feature.home.presentation

import app.model2.Livestream
import app.model2.VisitDateTime
import com.weldaza.fma.feature.book.presentation.result.VisitCancellationState
import java.time.ZonedDateTime

data class NextVisitState(
    val visitId: Long,
    val type: VisitType,
    val instanceId: Long,
    val contentFormat: Livestream,
    val name: String,
    val dateTime: VisitDateTime,
    val siteId: Long,
    val staffImageUrl: String?,
    val enrollmentState: EnrollmentState,
    val cancellationState: VisitCancellationState,
    val spotReservationState: SpotReservationState,
) {

    /**
     * Re-evaluated against the device clock on every read; a Tbd visit is never past, and a
     * scheduled one becomes past only after its end time.
     */
    val isPast: Boolean
        get() = when (dateTime) {
            is VisitDateTime.Tbd -> false
            is VisitDateTime.StartDateTime -> {
                ZonedDateTime.now().isAfter(dateTime.endDateTime)
            }
        }

    // Check-in opens 60 minutes before the visit starts.
    val isCheckInOpen: Boolean
        get() = when (dateTime) {
            is VisitDateTime.Tbd -> false
            is VisitDateTime.StartDateTime -> {
                // For a 10:00 start, this turns true just after 09:00 and stays true afterwards.
                ZonedDateTime.now().isAfter(dateTime.startDateTime.minusMinutes(60))
            }
        }
}
