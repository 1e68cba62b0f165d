/*
 * Fallback region, used by analyticsOrigin when no region is given.
 */
package analytics

object AnalyticsDefaults {
    const val region = "global"
}
