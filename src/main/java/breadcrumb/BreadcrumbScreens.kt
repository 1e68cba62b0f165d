/*
 * Exposes screen trackers; a private Screen class pairs each display name with its slug.
 */
package breadcrumb

import app.analytics.AnalyticsTracker

object BreadcrumbScreens {

    private class Screen(override val name: String, override val screen: String) : AnalyticsTracker

    val classDetails: AnalyticsTracker = Screen("Class Details", "class-details")
}
