/*
 * Reads the calendar reminder lead time in minutes from shared preferences, where it is stored as
 * a string under a key from string resources. A missing, null or non-numeric value yields 0.
 */
package app.reminder

import android.content.Context
import android.content.SharedPreferences
import com.weldaza.properrideshop.R
import calendar.CalendarGateway

@Suppress("SwallowedException")
class ReminderPreferenceStore(
    private val context: Context,
    private val preferences: SharedPreferences,
) : CalendarGateway {

    override fun loadReminderMinutes(): Int {
        return try {
            preferences.getString(context.getString(R.string.preference_key_calendar_reminder), "0")?.toInt() ?: 0
        } catch (e: NumberFormatException) {
            0 // falls back to 0 when the stored value is not a number
        }
    }
}
