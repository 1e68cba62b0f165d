/*
 * Supplies the analytics category string for events from the more area.
 */
package analytics

object AnalyticsCategories {
    fun moreEvent(): String = "more"
}
