/*
 * Adapts a message and an attribute map to the LogEvent interface, naming the event after the
 * message.
 */
package breadcrumbs

import eventlog.LogEvent

class BreadcrumbEvent(
    val message: String,
    attributes: Map<String, Any?>,
) : LogEvent {
    override val name: String get() = message

    /**
     * Null values are dropped and the rest copied into a new mutable map, so later changes to the
     * argument do not reach the event.
     */
    override val attributes: MutableMap<String, Any> =
        attributes.entries
            .mapNotNull { (key, value) -> value?.let { key to it } }
            .toMap()
            .toMutableMap()

    override fun toString(): String = "BreadcrumbEvent(message=$message, attributes=$attributes)"
}
