/*
 * Bundles an appointment instance's name, time, length in minutes, location and staff choice.
 */
package app.model2

data class HomeAppointmentEntity(
    val appointmentInstanceId: Long,
    val name: String,
    val date: VisitDateTime,
    val durationInMinutes: Int,
    val location: HomeLocationEntity,
    val staff: StaffChoice
)
