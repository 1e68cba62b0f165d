/*
 * Carries the part of a visit that is specific to a class or an appointment.
 */
package app.model2

sealed class VisitDetails {
    data class ClassVisit(val classDetails: ClassVisitDetailsEntity) : VisitDetails()

    data class Appointment(val appointmentDetails: AppointmentDetailsEntity) : VisitDetails()
}
