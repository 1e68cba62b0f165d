/*
 * Source strings for analytics from the class details and booking confirmation screens.
 */
package analytics

object AnalyticsSources {
    fun classDetails(): String = "class-details"

    fun bookingConfirmation(): String = "booking-confirmation"
}
