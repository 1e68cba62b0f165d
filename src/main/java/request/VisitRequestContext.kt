/*
 * Carries the numeric id of one visit.
 */
package request

data class VisitRequestContext(val visitId: Long)
