/*
 * Supplies the reminder lead time; reminderMinutes delegates to loadReminderMinutes by default.
 */
package calendar

interface CalendarGateway {
    fun loadReminderMinutes(): Int

    fun reminderMinutes(): Int = loadReminderMinutes()
}
