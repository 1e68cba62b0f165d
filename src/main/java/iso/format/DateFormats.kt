/*
 * Parses and formats dates with two fixed US-locale patterns: a date-time without zone, and a time
 * of day. A new SimpleDateFormat is built on every call, so no formatter state is shared between
 * callers. Null or unparseable input parses to null.
 */
package iso.format

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

enum class DateFormats(val pattern: String) {
    ISO_DATETIME_FORMAT("yyyy-MM-dd'T'HH:mm:ss"),
    ISO_TIME_FORMAT("HH:mm:ss");

    private fun formatter(): SimpleDateFormat = SimpleDateFormat(pattern, Locale.US)

    fun parse(value: String?): Date? =
        value?.let {
            try {
                formatter().parse(it)
            } catch (e: ParseException) {
                null
            }
        }

    fun format(date: Date): String = formatter().format(date)
}
