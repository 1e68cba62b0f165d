/*
 * Reads the hour and minute of a Date in the default time zone, dropping seconds and milliseconds.
 */
package app.time

import net.time4j.PlainTime
import java.util.Calendar
import java.util.Date

fun Date.toPlainTime(): PlainTime {
    val calendar: Calendar = Calendar.getInstance()
    calendar.time = this
    return PlainTime.of(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
}
