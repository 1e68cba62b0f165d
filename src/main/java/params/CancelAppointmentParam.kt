/*
 * Holds the appointment to cancel; siteId defaults to null when callers omit it.
 */
package params

data class CancelAppointmentParam(val appointmentId: Long, val siteId: String? = null)
