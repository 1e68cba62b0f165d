/*
 * Reports the analytics session label, which is always appointment-booking.
 */
package analytics

object AnalyticsSession {

    class Session(private val sessionLabel: String) {
        fun label(): String = sessionLabel
    }

    fun current(): Session = Session("appointment-booking")
}
