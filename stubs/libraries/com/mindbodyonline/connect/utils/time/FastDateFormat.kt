// Stands in for Mindbody's connect utilities (com.mindbodyonline.connect.utils), written from this app's callers.
package com.mindbodyonline.connect.utils.time

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

/** A thread-safe, cached date format: every call formats or parses with its own copy of the pattern. */
class FastDateFormat private constructor(private val prototype: DateFormat) {

    fun format(date: Date): String = (prototype.clone() as DateFormat).format(date)

    fun format(millis: Long): String = format(Date(millis))

    @Throws(ParseException::class)
    fun parse(source: String): Date? = (prototype.clone() as DateFormat).parse(source)

    companion object {
        const val FULL = DateFormat.FULL
        const val LONG = DateFormat.LONG
        const val MEDIUM = DateFormat.MEDIUM
        const val SHORT = DateFormat.SHORT

        private val cache = ConcurrentHashMap<String, FastDateFormat>()

        @JvmStatic
        @JvmOverloads
        fun getInstance(pattern: String, locale: Locale = Locale.getDefault()): FastDateFormat =
            cache.getOrPut("p|$pattern|$locale|${TimeZone.getDefault().id}") {
                FastDateFormat(SimpleDateFormat(pattern, locale))
            }

        @JvmStatic
        @JvmOverloads
        fun getDateInstance(style: Int, locale: Locale = Locale.getDefault()): FastDateFormat =
            cache.getOrPut("d|$style|$locale|${TimeZone.getDefault().id}") {
                FastDateFormat(DateFormat.getDateInstance(style, locale))
            }
    }
}
