/*
 * Maps a WaitlistOutcome to an EnrollmentState: idle is available and expired is full. Waitlisted
 * keeps its waitlist id and position. Any other outcome is closed.
 */
package app.home.mapping

import app.model2.WaitlistOutcome
import com.weldaza.fma.feature.home.presentation.EnrollmentState

fun WaitlistOutcome.toVisitPresentationState(): EnrollmentState {
    return when (this) {
        is WaitlistOutcome.OutcomeIdle -> EnrollmentState.Available
        is WaitlistOutcome.OutcomeExpired -> EnrollmentState.Full
        is WaitlistOutcome.OutcomeWaitlisted ->
            EnrollmentState.Waitlisted(
                waitlistId = waitlistId,
                waitlistPosition = waitlistPosition,
            )

        else -> EnrollmentState.Closed
    }
}
