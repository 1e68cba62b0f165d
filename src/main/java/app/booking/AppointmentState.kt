package app.booking

import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.Visit
import com.mindbodyonline.domain.VisitCancelStatus

/**
 * Interface representing the state of an appointment.
 */
sealed interface AppointmentState {
    /**
     * Every state carries its schedule item, so callers can read it without first checking whether
     * the appointment is bookable or already booked.
     */
    val scheduleItem: ScheduleItem

    /**
     * State representing a bookable appointment.
     *
     * @param scheduleItem The schedule item associated with the bookable state.
     */
    data class BookableState(override val scheduleItem: ScheduleItem) : AppointmentState

    /**
     * State representing a booked appointment.
     *
     * @param scheduleItem The schedule item associated with the booked state.
     * @param visit The visit associated with the booked state.
     * @param cancelStatus The status of the visit cancellation.
     */
    data class BookedState(
        override val scheduleItem: ScheduleItem,
        val visit: Visit,
        val cancelStatus: VisitCancelStatus,
    ) : AppointmentState
}
