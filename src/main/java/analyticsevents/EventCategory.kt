/*
 * Typed wrapper for an analytics category name, unwrapped by featureEvent.
 */
package analyticsevents

data class EventCategory(val name: String)
