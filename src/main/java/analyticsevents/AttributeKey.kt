/*
 * Typed wrapper for an analytics attribute name, unwrapped by featureEvent.
 */
package analyticsevents

data class AttributeKey(val key: String)
