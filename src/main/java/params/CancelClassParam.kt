/*
 * Holds site and visit identifiers for a class cancellation; isWaitlist defaults to false.
 */
package params

data class CancelClassParam(val siteId: String, val visitId: Long, val isWaitlist: Boolean = false)
