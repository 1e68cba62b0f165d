/*
 * Holds the analytics action string used when a client checks in.
 */
package analytics

object AnalyticsActions {
    const val checkIn = "check-in"
}
