/*
 * Object wrapper that turns a REST appointment into the app's Appointment through the
 * toAppointment extension.
 */
package mapper

import app.mapper2.toAppointment
import com.mindbodyonline.domain.apiModels.RestAppointment
import com.weldaza.fma.model.Appointment

object AppointmentMapper {
    fun toAppointment(appointment: RestAppointment): Appointment = appointment.toAppointment()
}
