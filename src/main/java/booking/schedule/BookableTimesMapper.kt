/*
 * Turns appointment availability data into ScheduleItem lists for a chosen session type.
 * buildScheduleItems walks each staff member's bookable time ranges and parses each range's start
 * and end. It lines these up against the active times of day that toTimeMillisList converts, using
 * the duration of the staff's first appointment type. Depending on isApptStartByBookTime, a range
 * yields either one item from its first active time to its end, or consecutive non-overlapping
 * items each one duration long; addScheduleItem formats the dates into strings. Two smaller
 * extensions pick the staff entities named in the appointment-type map and wrap a ranges response
 * with its location.
 */
package booking.schedule

import com.weldaza.fma.feature.common.text.parseDate
import com.weldaza.fma.model.Location
import com.weldaza.fma.model.ScheduleItem
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.model.Staff
import com.weldaza.fma.util.DateFormats
import com.mindbodyonline.connect.utils.time.FastDateFormat
import com.mindbodyonline.domain.AppointmentBookableTimes
import com.mindbodyonline.domain.apiModels.StaffBookableTimeRangesResponse

import app.common.fullName
import app.model2.StaffEntity

import dates.DateFormats as IsoDateFormats

import java.util.Calendar
import java.util.Date

private fun addScheduleItem(
    list: MutableList<ScheduleItem>,
    staff: Staff?,
    sessionType: SessionType?,
    firstBookableDate: Date?,
    finalEndDate: Date?,
    lastBookableDate: Date?,
    location: Location?
) {
    // A null date leaves the matching ScheduleItem string null instead of being formatted.
    val startDateTime = firstBookableDate?.let { DateFormats.formatDateTime(it) }
    val endDateTime = finalEndDate?.let { DateFormats.formatDateTime(it) }
    val lastBookableDateTime = lastBookableDate?.let { DateFormats.formatDateTime(it) }
    list.add(
        ScheduleItem(
            staff = staff,
            sessionType = sessionType,
            startDateTimeString = startDateTime,
            endDateTimeString = endDateTime,
            bookableEndDateTimeString = lastBookableDateTime,
            location = location
        )
    )
}

/**
 * Null input gives an empty list; otherwise there is one entry per string in the same order, and a
 * string that does not parse becomes 0, so positions are kept.
 */
private fun toTimeMillisList(list: List<String>?): List<Long> {
    if (list == null) {
        return emptyList()
    }
    val result = arrayListOf<Long>()
    list.forEach {
        val dateFormat = FastDateFormat.getInstance("HH:mm:ss")
        val time = it.parseDate(dateFormat)?.time ?: 0L
        result.add(time)
    }
    return result
}

/**
 * Get first bookable time from date and list of bookable times
 */
private fun findNextBookableTime(date: Date?, listOfBookableTimes: List<Long>): Date? {
    // The date's time of day is formatted and reparsed so it can be compared with the values from
    // toTimeMillisList; a null date compares as 0.
    val timeString = date?.let { DateFormats.formatTime(it) }
    val timeDate = timeString?.let { it.parseDate(IsoDateFormats.ISO_TIME_FORMAT) }
    val time = timeDate?.time ?: 0L
    // Takes the first entry in list order that is equal or later, so it is the nearest one only
    // when activeTimes is ascending; with no such entry the result is null.
    val nextTime = listOfBookableTimes.firstOrNull { it == time || it > time }
    val nextDate = nextTime?.let { Date(it) }
    // Move the bookable time of day onto the day of the given date
    nextDate?.year = date?.year ?: 0
    nextDate?.month = date?.month ?: 0
    nextDate?.date = date?.date ?: 0
    return nextDate
}

/**
 * The minutes are added to a copy of the current calendar and the two instants are subtracted,
 * e.g. 45 gives 2,700,000 ms; zero or negative minutes give zero or a negative value.
 */
private fun computeDurationMillis(sessionTypeDuration: Int): Long {
    val currentCalendar = Calendar.getInstance()
    val calendar = currentCalendar.clone() as Calendar
    calendar.add(Calendar.MINUTE, sessionTypeDuration)
    return calendar.time.time - currentCalendar.time.time
}

/**
 * Null dates count as 0 ms. For 09:00 to 10:00 and a 45-minute duration, 3,600,000 >= 2,700,000
 * gives true.
 */
private fun hasEnoughTime(startDateTime: Date?, endDateTime: Date?, duration: Long): Boolean {
    val difference = (endDateTime?.time ?: 0) - (startDateTime?.time ?: 0)
    return difference >= duration
}

/**
 * Filter staff list by staff's ID from appointmentBookableTimes object
 */
fun AppointmentBookableTimes.filterStaffByAppointmentTypes(
    allStaffList: List<StaffEntity>
): List<StaffEntity> {
    val staffAppointmentTypes = this.staffAppointmentTypes
    // Map keys are staff ids as strings and a null map gives an empty result; each key goes
    // through toLong, which throws on non-numeric text.
    val staffIds = staffAppointmentTypes?.keys?.toList() ?: emptyList()
    
    val result = mutableListOf<StaffEntity>()
    for (staffId in staffIds) {
        // The result follows key order, takes the first entity for each id and skips ids with no
        // entity.
        val matchStaffEntity = allStaffList.firstOrNull { staffId.toLong() == it.staffId }
        if (matchStaffEntity != null) {
            result.add(matchStaffEntity)
        }
    }
    
    return result
}

fun StaffBookableTimeRangesResponse.toAppointmentBookableTimes(location: Location): AppointmentBookableTimes {
    return AppointmentBookableTimes(
        location = location,
        staffAppointmentTypes = staffAppointmentTypes,
        bookableTimeRanges = bookableTimeRanges,
        activeTimes = activeTimes
    )
}

fun AppointmentBookableTimes.buildScheduleItems(
    sessionType: SessionType,
    allStaffList: List<StaffEntity>,
    isApptStartByBookTime: Boolean
): List<ScheduleItem> {
    val result = arrayListOf<ScheduleItem>()
    val activeTimes = toTimeMillisList(this.activeTimes)
    // Each entry's key is a staff id; its value maps further keys to lists of start/end strings.
    bookableTimeRanges?.forEach {
        val staff = Staff()
        staff.id = it.key.toLong()
        // Without a matching entity the Staff keeps only its id.
        val staffEntity = allStaffList.firstOrNull { staffIt -> staffIt.staffId == staff.id }
        staffEntity?.apply {
            staff.firstName = this.firstName
            staff.lastName = this.lastName
            staff.imageUrl = this.imageUrl
        }
        
        val appointmentData = staffAppointmentTypes?.entries?.firstOrNull { staffAppointmentType -> staffAppointmentType.key == staff.id.toString() }
        // The duration in minutes comes from the first appointment type listed for this staff, or
        // 0 when the staff has no entry.
        val sessionTypeDuration =
            appointmentData?.value?.get(0)?.duration ?: 0
        val durationMillis = computeDurationMillis(sessionTypeDuration)
        
        it.value?.forEach { rangeDate ->
            rangeDate.value?.forEach { dateHours ->
                var startDateTime = dateHours.startDateTime.parseDate(IsoDateFormats.ISO_DATETIME_FORMAT
                )
                val endDateTime = dateHours.endDateTime.parseDate(IsoDateFormats.ISO_DATETIME_FORMAT
                )
                // With the flag set, each range is split into items one duration long, each
                // starting at an active time at or after the previous item's end.
                if (isApptStartByBookTime) {
                    do {
                        // Get next bookable time from current time
                        val firstBookableDate = findNextBookableTime(startDateTime, activeTimes)
                        // Stopping on a non-positive duration keeps the loop from repeating with
                        // the same start.
                        if (firstBookableDate == null || durationMillis <= 0) break
                        
                        // Check enough time to book with selected session type
                        startDateTime =
                            Date(firstBookableDate?.time?.plus(durationMillis) ?: 0)
                        // Only slots that finish by the range end are added. E.g. with active
                        // times 09:00 and 10:00, a range of 09:00–10:30 and 45 minutes,
                        // 09:00–09:45 is added. The next search starts at 09:45 and finds 10:00,
                        // but its end of 10:45 passes 10:30, so nothing is added and the loop
                        // ends.
                        if (startDateTime <= endDateTime) {
                            // The slot start is passed as both the start and the last bookable
                            // time, and its computed end as the end.
                            addScheduleItem(
                                result,
                                staff,
                                sessionType,
                                firstBookableDate,
                                startDateTime,
                                firstBookableDate,
                                location
                            )
                        }
                    } while (startDateTime.time < (endDateTime?.time ?: 0))
                } else {
                    // Otherwise a single item covers the range: it starts at the first active time
                    // at or after the range start, ends at the range end, and can be booked until
                    // one duration before the end.
                    val firstBookableDate = findNextBookableTime(startDateTime, activeTimes)
                    // E.g. a range ending at 11:00 with 60 minutes gives a last bookable time of
                    // 10:00.
                    val lastBookableDate = Date(endDateTime?.time?.minus(durationMillis) ?: 0)
                    
                    // Check enough time to book with selected session type
                    if (hasEnoughTime(firstBookableDate, endDateTime, durationMillis)) {
                        // For a range of 09:10–11:00 with active times 09:00 and 09:30, the first
                        // bookable time is 09:30, and 90 minutes cover the 60 needed, so the item
                        // is added.
                        addScheduleItem(
                            result,
                            staff,
                            sessionType,
                            firstBookableDate,
                            endDateTime,
                            lastBookableDate,
                            location
                        )
                    }
                }
            }
        }
    }
    
    return result
}
