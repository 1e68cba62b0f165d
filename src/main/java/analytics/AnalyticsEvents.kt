/*
 * Catalog of analytics names: constant status strings, availability actions that carry one
 * parameter, screen trackers that pair a display name with a screen key, and plain event or
 * category strings.
 */
package analytics

import app.analytics.AnalyticsTracker

object AnalyticsEvents {

    class AvailabilityAction(val actionParam: String)

    /**
     * Private, so callers only see AnalyticsTracker; it is not a data class, so two trackers with
     * the same strings are still different objects.
     */
    private class ScreenTracker(override val name: String, override val screen: String) : AnalyticsTracker

    const val startupComplete = "startup-complete"

    const val started = "Started"

    const val succeeded = "Succeeded"

    const val failed = "Failed"

    /**
     * Created once when the object loads and then shared, unlike the tracker functions below,
     * which return a new object on every call.
     */
    val goToNextAvailableDate = AvailabilityAction("go-to-next-available-date")

    val goToNextWeek = AvailabilityAction("go-to-next-week")

    val swipeAvailabilityCalendar = AvailabilityAction("swipe-availability-calendar")

    fun classSchedule(): AnalyticsTracker = ScreenTracker("Class Schedule", "class-schedule")

    /**
     * addedToCalendar and bookingDialogAction both report the class-detail screen, so only the
     * display name tells them apart.
     */
    fun addedToCalendar(): AnalyticsTracker = ScreenTracker("Added To Calendar", "class-detail")

    fun topBarAction(): AnalyticsTracker = ScreenTracker("Top Bar Action", "appointment-detail")

    fun bookingDialogAction(): AnalyticsTracker = ScreenTracker("Booking Dialog Action", "class-detail")

    fun cancelEvent(): String = "Cancel Visit"

    fun waitlist(): String = "Join Waitlist"

    fun visit(): String = "Visit"

    fun category(): String = "category"

    fun tracker(): AnalyticsTracker = ScreenTracker("Schedule", "schedule")

    fun cancelSuccess(): String = "Cancel Success"

    fun cancelError(): String = "Cancel Error"

    fun loginSuccess(): String = "Login Success"

    fun loginFailure(): String = "Login Failure"

    fun loginAttempt(): String = "Login Attempt"

    fun none(): String = ""

    fun current(): String = "Token Refresh"

    fun eventMethod(): String = "tap"

    fun toolbarClicked(): String = "toolbar-clicked"

    fun userSelection(): String = "user-selection"

    fun feature(): String = "authentication"

    fun logoutCategory(): String = "logout"

    fun filterApplied(): String = "filter-applied"

    fun getClassUserSelectionStepName(): String = "class-user-selection"

    fun pos(): String = "pos"

    fun screenTracker(): AnalyticsTracker = ScreenTracker("More", "more")

    fun setUpProfile(): String = "set-up-profile"
}
