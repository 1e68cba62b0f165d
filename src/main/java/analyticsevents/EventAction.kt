/*
 * Typed wrapper for an analytics action name, unwrapped by featureEvent.
 */
package analyticsevents

data class EventAction(val name: String)
