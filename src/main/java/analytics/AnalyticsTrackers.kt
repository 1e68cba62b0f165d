/*
 * Returns the fixed analytics tracker name, home.
 */
package analytics

object AnalyticsTrackers {
    fun tracker(): String = "home"
}
