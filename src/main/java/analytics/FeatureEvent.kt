/*
 * Analytics event whose name joins category and action, e.g. category more and action tap give
 * "more: tap".
 */
package analytics

import eventlog.LogEvent

data class FeatureEvent(
    val category: String,
    val action: String,
    override val attributes: MutableMap<String, Any> = mutableMapOf(),
) : LogEvent {
    override val name: String get() = "$category: $action"
}
