/*
 * A closed set of states for appointment screens. Singleton objects mark states that carry no
 * data. The classes carry an appointment, a thrown error, or the result of the profile-creation
 * check.
 */
package app.appointments.state

import app.profile.AllowCreateSubscriberClientProfileResult
import com.weldaza.fma.model.Appointment

sealed class AppointmentState {
    object Empty : AppointmentState()

    class Scheduled(val appointment: Appointment) : AppointmentState()

    /**
     * Failed, Error and Unavailable each wrap a Throwable but are separate types, so an exhaustive
     * when must handle each one. None is a data class, so equality is by reference.
     */
    class Failed(val exception: Throwable) : AppointmentState()

    object Loading : AppointmentState()

    object Idle : AppointmentState()

    class ProfileRequired(val canCreateProfile: AllowCreateSubscriberClientProfileResult) :
        AppointmentState()

    object Done : AppointmentState()

    class Error(val exception: Throwable) : AppointmentState()

    class Unavailable(val exception: Throwable) : AppointmentState()

    object Cancelled : AppointmentState()

    object Success : AppointmentState()

    object Confirmed : AppointmentState()
    class Rescheduled(val appointment: Appointment) : AppointmentState()
    object Dismissed : AppointmentState()
}
