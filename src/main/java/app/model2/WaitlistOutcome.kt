/*
 * Lists waitlist outcomes: idle, expired, closed, or waitlisted with its id and position.
 */
package app.model2

sealed class WaitlistOutcome {
    object OutcomeIdle : WaitlistOutcome()

    object OutcomeExpired : WaitlistOutcome()

    object OutcomeClosed : WaitlistOutcome()

    data class OutcomeWaitlisted(val waitlistId: Long, val waitlistPosition: Int) : WaitlistOutcome()
}
