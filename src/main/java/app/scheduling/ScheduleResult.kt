/*
 * Result of loading a schedule: the items, the available staff with items, an empty schedule, or a
 * failure with an optional message.
 */
package app.scheduling

import app.model2.StaffEntity
import com.weldaza.fma.model.ScheduleItem

sealed class ScheduleResult {
    class ScheduleItemsLoaded(val scheduleItemsList: List<ScheduleItem>) : ScheduleResult()
    /**
     * The items list is private, so holders of this case can read only the staff list.
     */
    class StaffScheduleLoaded(val availableStaffList: List<StaffEntity>, private val scheduleItemsList: List<ScheduleItem>) : ScheduleResult()
    object ScheduleEmpty : ScheduleResult()
    class ScheduleFailure(val message: String? = null) : ScheduleResult()
}
