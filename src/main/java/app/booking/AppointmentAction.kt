/*
 * Closed set of appointment actions: booking a chosen start time, cancelling a visit, and the
 * stateless Idle and Closed markers.
 */
package app.booking

import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.Visit
import java.time.LocalDateTime

sealed class AppointmentAction {

    data class Book(
        val scheduleItem: ScheduleItem,
        val selectedStartTime: LocalDateTime,
        val notes: String,
        val requestOnly: Boolean,
    ) : AppointmentAction()

    data class Cancel(
        val scheduleItem: ScheduleItem,
        val visitItem: Visit,
        val isLateCancel: Boolean,
    ) : AppointmentAction() {
        /**
         * Computed once at construction; empty when the schedule item has no session type.
         */
        val sessionTypeName: String = scheduleItem.sessionType?.name ?: ""
    }

    object Idle : AppointmentAction()

    object Closed : AppointmentAction()
}
