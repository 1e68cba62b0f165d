/*
 * Forwards bookability status descriptions and feature-status events to BreadcrumbTracker,
 * translating event parameters from analytics keys into breadcrumb keys.
 */
package tracking

import analytics.AnalyticsKey
import breadcrumbs.AnalyticsKey as BreadcrumbKey

object BookabilityStatusExtensions {

    @JvmStatic
    fun describeBookabilityStatus(bookabilityStatus: Int): String =
        app.analytics.BreadcrumbTracker.describeBookabilityStatus(bookabilityStatus)

    /**
     * A parameter survives only when a breadcrumb key has the same key string; unmatched ones are
     * dropped, and duplicates keep the last value.
     */
    @JvmStatic
    fun logFeatureStatusEvent(
        name: String,
        feature: String,
        region: String,
        screen: String,
        action: String,
        status: String,
        params: Map<AnalyticsKey, Any?>,
    ) = app.analytics.BreadcrumbTracker.logFeatureStatusEvent(
        name = name,
        feature = feature,
        region = region,
        screen = screen,
        action = action,
        status = status,
        additionalAttributes = params.entries
            .mapNotNull { (key, value) ->
                BreadcrumbKey.values().firstOrNull { it.key == key.key }?.let { it to value }
            }
            .toMap(),
    )
}
