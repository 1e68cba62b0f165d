/*
 * A closed set of one-off outcomes that the appointment details screen reacts to, so a when over
 * AppointmentEvent can cover every case without an else branch. Cases that carry data are classes
 * created per event. Cases without data are singleton objects, so they compare by identity.
 */
package app.appointments.state

import app.profile.AllowCreateSubscriberClientProfileResult
import com.weldaza.fma.model.Appointment

/**
 * One-off events of the appointment details screen.
 */
sealed class AppointmentEvent {
    class BookSuccess(val appointment: Appointment) : AppointmentEvent()

    object CancelConfirmationRequired : AppointmentEvent()

    object CancelSuccess : AppointmentEvent()

    object BillingInfoRequired : AppointmentEvent()

    class ProfileRequired(val canCreateProfile: AllowCreateSubscriberClientProfileResult) : AppointmentEvent()

    class PurchaseRequired(val appointment: Appointment?) : AppointmentEvent()

    object LoginRequired : AppointmentEvent()

    object InvalidTime : AppointmentEvent()

    class BookFailed(val exception: Throwable) : AppointmentEvent()

    object LateCancelNoVisits : AppointmentEvent()

    class LoadFailed(val exception: Throwable) : AppointmentEvent()

    class Error(val exception: Throwable) : AppointmentEvent()
}
