/*
 * Object facade over three booking.schedule extensions for appointment booking. It turns a staff
 * time-range response into AppointmentBookableTimes for a location, narrows a staff list with
 * those times, and builds schedule items for a session type.
 */
package mapper

import app.model2.StaffEntity
import booking.schedule.buildScheduleItems
import booking.schedule.filterStaffByAppointmentTypes
import booking.schedule.toAppointmentBookableTimes
import com.mindbodyonline.domain.AppointmentBookableTimes
import com.mindbodyonline.domain.apiModels.StaffBookableTimeRangesResponse
import com.weldaza.fma.model.Location
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.SessionType

object BookableTimesMapper {
    fun toBookableTimes(response: StaffBookableTimeRangesResponse, location: Location): AppointmentBookableTimes =
        response.toAppointmentBookableTimes(location)

    /** The staff of [staffList] who have bookable times. */
    fun toAvailableStaff(
        staffBookableTimeRanges: AppointmentBookableTimes,
        staffList: List<StaffEntity>,
    ): List<StaffEntity> = staffBookableTimeRanges.filterStaffByAppointmentTypes(staffList)

    /**
     * apptStartByBookTime goes straight to buildScheduleItems; its effect is decided there.
     */
    fun toScheduleItems(
        staffBookableTimeRanges: AppointmentBookableTimes,
        sessionType: SessionType,
        staffList: List<StaffEntity>,
        apptStartByBookTime: Boolean,
    ): List<ScheduleItem> = staffBookableTimeRanges.buildScheduleItems(sessionType, staffList, apptStartByBookTime)
}
