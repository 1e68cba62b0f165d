/*
 * Carries one calendar entry's data, with getters that rename it for calendar use.
 */
package calendarmodel

/**
 * An event to write to the device calendar.
 */
data class CalendarEvent(
    val eventName: String,
    val livestreamUrl: String,
    val address: String,
    val tbd: Boolean,
    val startDateMilli: Long,
    val endDateMilli: Long,
    val zoneText: String,
) {
    /**
     * These getters re-expose constructor fields without storing anything. allDay mirrors tbd, and
     * data-class equality uses only the constructor fields.
     */
    val title: String get() = eventName
    val location: String get() = address
    val description: String get() = livestreamUrl
    val allDay: Boolean get() = tbd
    val start: Long get() = startDateMilli
    val end: Long get() = endDateMilli
    val timeZone: String get() = zoneText
}
