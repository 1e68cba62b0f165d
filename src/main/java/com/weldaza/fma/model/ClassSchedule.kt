package com.weldaza.fma.model

import android.os.Parcelable
import java.io.Serializable
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/** A recurring class schedule (an enrollment or workshop): the days and times its classes take place. */
@Parcelize
data class ClassSchedule(
    var id: Int? = null,
    var classDescription: ClassDescription? = null,
    var staff: Staff? = null,
    var location: Location? = null,
    var startDate: LocalDate? = null,
    var endDate: LocalDate? = null,
    var startTime: LocalTime? = null,
    var endTime: LocalTime? = null,
    var dayMonday: Boolean = false,
    var dayTuesday: Boolean = false,
    var dayWednesday: Boolean = false,
    var dayThursday: Boolean = false,
    var dayFriday: Boolean = false,
    var daySaturday: Boolean = false,
    var daySunday: Boolean = false
) : Serializable, Parcelable {

    val localStartDate: LocalDate?
        get() = startDate

    val localEndDate: LocalDate?
        get() = endDate

    val startDateTime: LocalDateTime?
        get() = startDate?.let { date -> startTime?.let { date.atTime(it) } ?: date.atStartOfDay() }

    val localEndTime: LocalDateTime?
        get() = (endDate ?: startDate)?.let { date -> endTime?.let { date.atTime(it) } }

    /** A schedule whose start and end times are equal has no set time ("to be determined"). */
    val isTbd: Boolean
        get() = startTime == null || startTime == endTime

    /** Short names of the days the classes take place on, in week order, each mapped to true. */
    @IgnoredOnParcel
    val daysOfWeekString: LinkedHashMap<String, Boolean>
        get() = linkedMapOf(
            "Mon" to dayMonday,
            "Tue" to dayTuesday,
            "Wed" to dayWednesday,
            "Thu" to dayThursday,
            "Fri" to dayFriday,
            "Sat" to daySaturday,
            "Sun" to daySunday
        ).filterValues { it }.let { LinkedHashMap(it) }
}
