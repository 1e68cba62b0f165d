/*
 * Fixed analytics event names, some as compile-time constants and some returned by functions;
 * featureEvent is an alias equal to FEATURE_EVENT, "Feature Event".
 */
package app.analytics

object EventName {
    const val FEATURE_EVENT = "Feature Event"
    const val BOOKING_INTERACTION = "Booking Interaction"
    const val REGION = "Region"
    const val DAY_AVAILABILITY = "Day Availability"
    const val STAFF_AVAILABILITY = "Staff Availability"
    const val featureEvent = FEATURE_EVENT
    const val locationSelect = "Location Select"

    @JvmStatic fun breadcrumbEvent(): String = "Breadcrumb"
    @JvmStatic fun cancel(): String = "Cancel Visit"
    @JvmStatic fun error(): String = "Error"
    @JvmStatic fun locationSelection(): String = "Location Selection"
    @JvmStatic fun screenView(): String = "Screen View"
    @JvmStatic fun users(): String = "Users"
    @JvmStatic fun visit(): String = "Visit"
}
