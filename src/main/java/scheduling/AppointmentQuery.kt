/*
 * Optional appointment lookup settings; every field defaults to null or false.
 */
package scheduling

class AppointmentQuery(
    val facilityExternalId: Long? = null,
    val appointmentExternalIds: String? = null,
    val includeMetrics: Boolean = false,
    val forceRefresh: Boolean = false
)
