/*
 * Capitalized status strings for attempt, success and failure in analytics.
 */
package analytics

object AnalyticsStatus {
    const val attempt = "Attempt"
    const val success = "Success"
    const val failure = "Failure"
}
