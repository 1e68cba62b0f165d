/*
 * Lists booked classes or prepared rows in a multi-choice dialog with every row checked, and on
 * confirmation inserts one calendar event for each row still checked. Both show overloads end in
 * showWithCallback. Each chosen row then goes through addEvent, which asks primaryCalendarId for a
 * target calendar. A row is dropped when it has no start, when no calendar is found, or when the
 * insert throws.
 */
package com.weldaza.fma.util

import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.provider.CalendarContract
import androidx.appcompat.app.AlertDialog
import com.mindbodyonline.domain.ClassTypeObject
import com.weldaza.properrideshop.R
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Offers to add booked classes or appointments to the device calendar: each item is listed with its time,
 * the checked ones are written to the primary calendar when the user confirms.
 */
object ClassChoiceDialog {

    class ChoiceItem {
        var name: String? = null
            private set
        var location: String? = null
            private set
        var start: Date? = null
            private set
        var end: Date? = null
            private set

        fun setName(name: String?) {
            this.name = name
        }

        fun setLocation(location: String?) {
            this.location = location
        }

        fun setStart(start: Date?) {
            this.start = start
        }

        fun setEnd(end: Date?) {
            this.end = end
        }

        /**
         * Puts the name above the start date-time, one per line. A null name or a null start drops
         * that line, so a row with neither gives an empty label.
         */
        fun label(): String {
            val time = start?.let { DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(it) }
            return listOfNotNull(name, time).joinToString("\n")
        }
    }

    /** Shows the choice; [onDismiss] runs whatever the user picks, once the events are written. */
    @JvmStatic
    fun show(items: List<ChoiceItem>, onDismiss: DialogInterface.OnClickListener, activity: Activity?) {
        showWithCallback(items, activity, onDismiss)
    }

    /** Offers the booked [classes] for the calendar; [onDismiss] runs whatever the user picks. */
    @JvmStatic
    fun show(activity: Activity?, classes: List<ClassTypeObject>, onDismiss: DialogInterface.OnClickListener) {
        val items = classes.map { bookedClass ->
            ChoiceItem().apply {
                setName(bookedClass.name)
                setLocation(bookedClass.location.name)
                setStart(Date.from(bookedClass.startDateTime.toInstant()))
                setEnd(Date.from(bookedClass.endDateTime.toInstant()))
            }
        }
        showWithCallback(items, activity, onDismiss)
    }

    @JvmStatic
    fun showWithCallback(items: List<ChoiceItem>, activity: Activity?, callback: DialogInterface.OnClickListener) {
        // When there is no activity or it is finishing, no dialog is shown and the callback is not
        // run either.
        if (activity == null || activity.isFinishing) return
        // Every row starts checked. The choice listener writes each toggle back by index and the
        // positive button reads this same array, so both rely on the order of items.
        val checked = BooleanArray(items.size) { true }
        AlertDialog.Builder(activity)
            .setTitle(R.string.add_to_calendar)
            .setMultiChoiceItems(items.map<ChoiceItem, CharSequence> { it.label() }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton(R.string.add_to_calendar) { dialog, which ->
                items.filterIndexed { index, _ -> checked[index] }.forEach { addEvent(activity, it) }
                // This runs only after the checked rows have been inserted in list order. Because
                // the dialog is not cancelable, a button is the user's only way out.
                callback.onClick(dialog, which)
            }
            .setNegativeButton(R.string.cancel) { dialog, which -> callback.onClick(dialog, which) }
            .setCancelable(false)
            .show()
    }

    /** Moves [calendar] to midnight at the start of its day. */
    @JvmStatic
    fun normalize(calendar: Calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }

    private fun addEvent(activity: Activity, item: ChoiceItem) {
        val start = item.start ?: return
        val calendarId = primaryCalendarId(activity) ?: return
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, item.name.orEmpty())
            put(CalendarContract.Events.EVENT_LOCATION, item.location.orEmpty())
            put(CalendarContract.Events.DTSTART, start.time)
            // With no end, the event starts and ends at the same instant.
            put(CalendarContract.Events.DTEND, (item.end ?: start).time)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // Any exception from the insert is caught, and that row is dropped without notice.
        runCatching { activity.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values) }
    }

    /**
     * Returns the first visible calendar flagged primary, else the first visible one, else null. A
     * null cursor or any exception also gives null. For rows (5, not primary) and (7, primary) the
     * result is 7; for (5, 0) and (6, 0) it is 5.
     */
    private fun primaryCalendarId(activity: Activity): Long? = runCatching {
        activity.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI,
            arrayOf(CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY),
            "${CalendarContract.Calendars.VISIBLE} = 1",
            null,
            null
        )?.use { cursor ->
            var firstId: Long? = null
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                if (firstId == null) firstId = id
                // return@use leaves the lambda with the primary id at once, and use still closes
                // the cursor.
                if (cursor.getInt(1) == 1) return@use id
            }
            firstId
        }
    }.getOrNull()
}
