/*
 * Formats and parses dates and times as fixed US-locale ISO-style strings, and derives localized
 * weekday names and a short time format. Each call builds its own formatter, so no formatter state
 * is shared between calls.
 */
package com.weldaza.fma.util

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Utilities for parsing and formatting dates.
 */
object DateFormats {

    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    @JvmStatic
    fun weekdayLongName(day: Int) = weekdayName(day, "%tA")

    @JvmStatic
    fun weekdayShortName(day: Int) = weekdayName(day, "%ta")

    /**
     * Counts days from a fixed Saturday, so day 0 gives Saturday, 1 gives Sunday and 7 gives
     * Saturday again. Names follow the default locale.
     */
    private fun weekdayName(day: Int, format: String): String {

        val calendar = Calendar.getInstance()
        calendar.set(2011, Calendar.AUGUST, 6, 0, 0, 0) // Aug 6, 2011, for reference.

        calendar.add(Calendar.DAY_OF_MONTH, day)

        return String.format(format, calendar)
    }

    @JvmStatic
    fun getTimeFormat(): DateFormat {
        // Only the six mapped locales are swapped. For example, Canadian French gets the French
        // short time format, and any other locale uses its own.
        val locale = localeFallbacks[Locale.getDefault()]
        return if (locale != null) {
            DateFormat.getTimeInstance(DateFormat.SHORT, locale)
        }
        else null ?: DateFormat.getTimeInstance(DateFormat.SHORT)
    }

    @JvmStatic
    fun formatTime(date: Date): String = SimpleDateFormat("HH:mm:ss", Locale.US).format(date)

    fun parseDateTime(date: String?): Calendar {
        val calendar = Calendar.getInstance()
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        // A null input or a null parse result returns the current time. Text that does not match
        // the pattern throws ParseException.
        date?.let {
            df.parse(date)?.let {
                calendar.time = it
            }
        }
        return calendar
    }

    fun formatDateTime(date: Date): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date)

    private val localeFallbacks: Map<Locale, Locale> =
        mapOf(
            Locale.CANADA_FRENCH to Locale.FRENCH,
            Locale.CHINA to Locale.UK,
            Locale.CHINESE to Locale.UK,
            Locale.SIMPLIFIED_CHINESE to Locale.UK,
            Locale.KOREA to Locale.UK,
            Locale.KOREAN to Locale.UK
        )
}
