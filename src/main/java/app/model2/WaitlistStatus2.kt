package app.model2

/**
 * Waitlist state of a booked class shown on the home screen.
 */
sealed class WaitlistStatus2 {
    object WaitlistIdle : WaitlistStatus2()
    data class Waitlisted(val waitlistPosition: Int) : WaitlistStatus2()
}
