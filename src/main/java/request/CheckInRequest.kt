/*
 * Pairs a studio id with the visit id to check in.
 */
package request

data class CheckInRequest(val studioId: String, val visitId: Long)
