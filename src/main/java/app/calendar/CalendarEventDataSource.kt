/*
 * Reads and writes the device calendar through the Android calendar content provider, behind the
 * CalendarEventSource interface. fetchCalendars lists calendars by id and display name.
 * insertEvents writes events into a chosen calendar and returns their new row ids, which is the
 * kind of id updateReminderTimes takes to attach an alert reminder to each event. deleteEvents
 * removes events matched by title and times. No method checks calendar permissions itself, and the
 * lint warning for that is suppressed on each.
 */
package app.calendar

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.provider.CalendarContract
import androidx.core.content.contentValuesOf
import androidx.core.net.toUri
import calendar.CalendarEventSource
import calendarmodel.CalendarEvent
import calendarmodel.CalendarInfo

class CalendarEventDataSource(private val contentResolver: ContentResolver) : CalendarEventSource {

    @SuppressLint("MissingPermission")
    override suspend fun fetchCalendars(): List<CalendarInfo> {
        val calendars = mutableListOf<CalendarInfo>()

        // Declared outside the try so the finally block can close the cursor even when the query
        // or a row read throws.
        var cursor: Cursor? = null
        try {
            cursor = contentResolver.query(
                "content://com.android.calendar/calendars".toUri(),
                arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME),
                null,
                null,
                null,
            )

            // The query can return a null cursor, in which case an empty list is returned.
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Columns are read by position, so the index constants must follow the
                    // projection order: _ID at 0, display name at 1.
                    calendars.add(
                        CalendarInfo(
                            id = cursor.getLong(PROJECTION_ID_INDEX),
                            name = cursor.getString(PROJECTION_DISPLAY_NAME_INDEX),
                        ),
                    )
                }
            }
        } finally {
            cursor?.close()
        }

        return calendars
    }

    @SuppressLint("MissingPermission")
    override suspend fun deleteEvents(calendarEvents: List<CalendarEvent>): Int {
        // Each event issues its own delete, matching rows whose title, start and end are all equal
        // to the event's, with times compared as their toString form. The counts are summed, so
        // two events matching 1 and 0 rows return 1, and one event matching several rows deletes
        // all of them.
        return calendarEvents.map { event ->
            contentResolver.delete(
                "content://com.android.calendar/events".toUri(),
                "${CalendarContract.Events.TITLE} = ? and ${CalendarContract.Events.DTSTART} = ? and ${CalendarContract.Events.DTEND} = ?",
                arrayOf(event.title, event.start.toString(), event.end.toString()),
            )
        }.sum()
    }

    @SuppressLint("MissingPermission")
    override suspend fun insertEvents(
        calendarId: Long,
        calendarEvents: List<CalendarEvent>,
    ): List<Long> {
        // mapNotNull drops any event whose insert returns null or throws, so the result can be
        // shorter than the input and its positions need not line up with the input events.
        return calendarEvents.mapNotNull { event ->
            try {
                // Every event is written with HAS_ALARM set to 1, and the new row id is parsed
                // from the returned URI.
                contentResolver.insert(
                    "content://com.android.calendar/events".toUri(),
                    contentValuesOf(
                        CalendarContract.Events.CALENDAR_ID to calendarId,
                        CalendarContract.Events.TITLE to event.title,
                        CalendarContract.Events.EVENT_LOCATION to event.location,
                        CalendarContract.Events.DESCRIPTION to event.description,
                        CalendarContract.Events.ALL_DAY to event.allDay,
                        CalendarContract.Events.DTSTART to event.start,
                        CalendarContract.Events.DTEND to event.end,
                        CalendarContract.Events.EVENT_TIMEZONE to event.timeZone,
                        CalendarContract.Events.HAS_ALARM to 1,
                    ),
                )?.let { ContentUris.parseId(it) }
            } catch (e: Exception) {
                null
            }
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun updateReminderTimes(
        reminderTimeInMinutes: Int,
        calendarEventIds: List<Long>,
    ): List<Long> {
        // Inserts one new alert reminder row per event id with the given minutes and returns the
        // reminder row ids. Failed inserts are dropped, and existing reminders on the event are
        // left as they are.
        return calendarEventIds.mapNotNull { id ->
            try {
                contentResolver.insert(
                    "content://com.android.calendar/reminders".toUri(),
                    contentValuesOf(
                        CalendarContract.Reminders.EVENT_ID to id,
                        CalendarContract.Reminders.METHOD to CalendarContract.Reminders.METHOD_ALERT,
                        CalendarContract.Reminders.MINUTES to reminderTimeInMinutes,
                    ),
                )?.let { ContentUris.parseId(it) }
            } catch (e: Exception) {
                null
            }
        }
    }

    companion object {
        // Column positions in the calendar query projection
        private const val PROJECTION_ID_INDEX = 0
        private const val PROJECTION_DISPLAY_NAME_INDEX = 1
    }
}
