/*
 * Declares suspending calendar operations: listing calendars, setting reminder minutes on events
 * by id, deleting events, and inserting events into a calendar by id.
 */
package calendar

import calendarmodel.CalendarEvent
import calendarmodel.CalendarInfo

interface CalendarEventSource {

    suspend fun fetchCalendars(): List<CalendarInfo>
    suspend fun updateReminderTimes(
        reminderTimeInMinutes: Int,
        calendarEventIds: List<Long>
    ): List<Long>
    suspend fun deleteEvents(calendarEvents: List<CalendarEvent>): Int
    suspend fun insertEvents(calendarId: Long, calendarEvents: List<CalendarEvent>): List<Long>
}
