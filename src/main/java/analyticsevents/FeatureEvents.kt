/*
 * Turns typed category, action and attribute keys into a FeatureEvent, copying the attributes into
 * a new mutable map keyed by plain strings.
 */
package analyticsevents

import analytics.FeatureEvent

fun featureEvent(
    category: EventCategory,
    action: EventAction,
    attributes: Map<AttributeKey, Any> = emptyMap(),
): FeatureEvent = FeatureEvent(
    category = category.name,
    action = action.name,
    attributes = attributes.mapKeys { it.key.key }.toMutableMap(),
)
