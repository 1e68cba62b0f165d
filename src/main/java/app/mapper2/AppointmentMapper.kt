/*
 * Converts a REST appointment into the domain Appointment, wrapping each referenced id in an
 * otherwise empty Program, SessionType, Staff or Location.
 */
package app.mapper2

import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.Location
import com.weldaza.fma.model.Program
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.model.Staff
import com.mindbodyonline.domain.apiModels.RestAppointment

fun RestAppointment.toAppointment(): Appointment {
    // Nullable source ids stay null in those wrappers; only the appointment's own id is converted
    // without a null check.
    return Appointment(
        id = this.id.toLong(),
        program = Program().apply {
            id = programId?.toInt()
        },
        sessionType = SessionType().apply {
            id = appointmentTypeId?.toInt()
        },
        staff = Staff().apply {
            id = staffId?.toLong()
        },
        location = Location(locationId?.toInt()),
        subscriberClientId = clientId?.let { SubscriberClientId.of(it) },
        startDateTime = timeRange?.startTime,
        endDateTime = timeRange?.endTime
    )
}
