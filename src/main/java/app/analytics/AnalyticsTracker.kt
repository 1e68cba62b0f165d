/*
 * Pairs an analytics display name with its screen key.
 */
package app.analytics

interface AnalyticsTracker {
    val name: String
    val screen: String
}
