/*
 * Builds a BreadcrumbEvent for a feature step from its event type, feature, action, status and
 * optional extra attributes.
 */
package breadcrumbs

import com.mindbodyonline.lumber.breadcrumb.NewRelicLog

object FeatureEventFactory {
    @JvmStatic
    fun create(
        name: String,
        eventType: NewRelicLog.BreadcrumbType,
        region: String?,
        feature: String,
        action: String,
        status: String,
        additionalAttributes: Map<AnalyticsKey, Any> = emptyMap(),
    ): BreadcrumbEvent {
        val attributes = mutableMapOf<String, Any?>(
            AnalyticsKey.EVENT_TYPE.key to eventType.value,
            AnalyticsKey.FEATURE.key to feature,
            AnalyticsKey.ACTION.key to action,
            AnalyticsKey.STATUS.key to status,
        )
        // The region key is added only when a region is given.
        region?.let { attributes[AnalyticsKey.REGION.key] = it }
        // Extra attributes are written last, so one under an existing key such as STATUS replaces
        // the standard value.
        additionalAttributes.forEach { (key, value) -> attributes[key.key] = value }
        // The message joins name and status, e.g. "Book Class: Success".
        return BreadcrumbEvent("$name: $status", attributes)
    }
}
