package app.analytics

/**
 * Screens and actions of the booking flow reported to analytics.
 */
object BookingAnalyticsEvents {

    private class BookingTracker(override val name: String, override val screen: String) : AnalyticsTracker

    @JvmStatic
    fun addToCalendar(): AnalyticsTracker = BookingTracker("Add To Calendar", "appointment-detail")
}
