/*
 * Holds the constant analytics name used for location initialization.
 */
package analytics

object AnalyticsProvider {
    const val logger = "Init Location"
}
