package calendarmodel

/** A calendar of the device. */
data class CalendarInfo(val id: Long, val name: String)
