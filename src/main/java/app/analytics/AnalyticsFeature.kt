/*
 * Feature names grouping analytics events, from navigation and errors to booking, checkout and
 * staff availability.
 */
package app.analytics

object AnalyticsFeature {
    const val NAVIGATION = "Navigation"
    const val ACTION_ERROR = "Action Error"
    const val GYM = "Gym"
    const val BOOK = "Book"
    const val BOOKING_ATTEMPT = "Booking Attempt"
    const val BREADCRUMB = "Breadcrumb"
    const val CHECKOUT = "Checkout"
    const val REGION = "Region"
    const val FEATURE_EVENT = "Feature Event"
    const val STAFF_AVAILABILITY = "Staff Availability"
}
