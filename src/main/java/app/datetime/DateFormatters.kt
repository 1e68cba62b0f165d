package app.datetime

import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale

/**
 * A collection of date formatters, cached where appropriate for the current locale
 */
object DateFormatters {
    /**
     * These two hold only numeric fields and are built once. clearCache never resets them, so a
     * locale change does not rebuild them.
     */
    private val slashDateFormatter = DateTimeFormatter.ofPattern("M/d/yyyy")
    private val paddedDateFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
    /**
     * Each cached formatter stays null until its getter first runs, and again after clearCache.
     * The getter then rebuilds it on demand.
     */
    private var utcDateTimeFormatter: DateTimeFormatter? = null
    private var isoDateTimeFormatter: DateTimeFormatter? = null
    private var dateTimeFormatter: DateTimeFormatter? = null
    private var weekdayMonthDayFormatter: DateTimeFormatter? = null
    private var weekdayMonthDayYearFormatter: DateTimeFormatter? = null
    private var weekdaySlashMonthDayFormatter: DateTimeFormatter? = null
    private var monthDayYearFormatter: DateTimeFormatter? = null
    private var weekdayShortMonthDayFormatter: DateTimeFormatter? = null
    private var shortMonthDayFormatter: DateTimeFormatter? = null
    private var abbrevWeekdayMonthDayFormatter: DateTimeFormatter? = null
    private var localizedShortDateFormatter: DateTimeFormatter? = null
    private var spareFormatter: DateTimeFormatter? = null
    private var localizedFourDigitYearFormatter: DateTimeFormatter? = null
    private var localizedShortTimeFormatter: DateTimeFormatter? = null
    private var zoneNameFormatter: DateTimeFormatter? = null

    /**
     * The default locale that the cached formatters were built under. Every caching getter
     * compares it with the current default through checkLocale.
     */
    private var locale = Locale.getDefault()

    /**
     * Every caching getter calls this before reading its field, so a formatter built afterwards
     * picks up the new default.
     */
    private fun checkLocale() {
        // If our locale has changed, get rid of our formatters so they can be regenerated using the new locale
        if (locale != Locale.getDefault()) {
            clearCache()
            locale = Locale.getDefault()
        }
    }

    /**
     * Gets a formatter of the form "Monday, July 11"
     */
    fun getWeekdayMonthDayFormatter(): DateTimeFormatter {
        checkLocale()
        // ofPattern without a locale binds the default locale at build time, so month and weekday
        // names stay in that language until the cache is cleared. "dd" pads, so day 5 prints as
        // "05".
        val formatter = weekdayMonthDayFormatter ?: DateTimeFormatter.ofPattern("EEEE, MMMM dd")
        weekdayMonthDayFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter of the form "Monday, July 11, 2017"
     */
    fun getWeekdayMonthDayYearFormatter(): DateTimeFormatter {
        checkLocale()
        val formatter = weekdayMonthDayYearFormatter ?: DateTimeFormatter.ofPattern("EEEE, MMMM dd, yyyy")
        weekdayMonthDayYearFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter of the form "Monday / July 11"
     */
    fun getWeekdaySlashMonthDayFormatter(): DateTimeFormatter {
        checkLocale()
        val formatter = weekdaySlashMonthDayFormatter ?: DateTimeFormatter.ofPattern("EEEE / MMMM dd")
        weekdaySlashMonthDayFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter of the form "Monday, Jul 11"
     */
    fun getWeekdayShortMonthDayFormatter(): DateTimeFormatter {
        checkLocale()
        // A single "d" does not pad, so day 5 prints as "5", unlike the "dd" formatters.
        val formatter = weekdayShortMonthDayFormatter ?: DateTimeFormatter.ofPattern("EEEE, MMM d")
        weekdayShortMonthDayFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter of the form "2017-07-06T13:02:42"
     */
    fun getIsoDateTimeFormatter(): DateTimeFormatter {
        checkLocale()
        // There is no zone or offset field, so this accepts a LocalDateTime as well as zoned
        // values.
        val formatter = isoDateTimeFormatter ?: DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        isoDateTimeFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter of the form "2017-07-06T13:02:42Z"
     */
    fun getIsoUtcDateTimeFormatter(): DateTimeFormatter {
        checkLocale()
        // The quoted 'Z' is literal text and nothing is converted to UTC. The value passed in must
        // already be in UTC or the output is mislabelled.
        val formatter = utcDateTimeFormatter ?: DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")
        utcDateTimeFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter of the form "July 11, 2017"
     */
    fun getMonthDayYearFormatter(): DateTimeFormatter {
        checkLocale()
        val formatter = monthDayYearFormatter ?: DateTimeFormatter.ofPattern("MMMM dd, yyyy")
        monthDayYearFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter of the form "Jul 11"
     */
    fun getShortMonthDayFormatter(): DateTimeFormatter {
        checkLocale()
        val formatter = shortMonthDayFormatter ?: DateTimeFormatter.ofPattern("MMM d")
        shortMonthDayFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter of the form "01/11/2017"
     * This is an invariant formatter for timeless applications.
     * For timeful app-correct displays, use getLocalizedShortDateFormatter()
     */
    fun getPaddedDateFormatter() = paddedDateFormatter

    /**
     * Gets a formatter of the form "1/11/2017"
     * This is an invariant formatter for timeless applications.
     * For timeful app-correct displays, use getLocalizedShortDateFormatter()
     */
    fun getDateFormatter() = slashDateFormatter

    /**
     * Gets a formatter of the form "7/11/17"
     */
    fun getLocalizedShortDateFormatter(): DateTimeFormatter {
        checkLocale()
        val formatter = localizedShortDateFormatter ?: DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
        localizedShortDateFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter of the form "2/5/2017"
     */
    fun getLocalizedFourDigitYearFormatter(): DateTimeFormatter {
        checkLocale()
        val formatter = localizedFourDigitYearFormatter ?: run {
            // A null time style asks for a date-only pattern. This uses the locale field, which
            // checkLocale has just synced with the default.
            val pattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                FormatStyle.SHORT,
                null,
                IsoChronology.INSTANCE,
                locale)
            // Won't always work, but most date patterns have year numbers with exactly two digits represented by 'yy'
            // The \b inclusion is to make sure it's matching a complete field for the two 'y'
            DateTimeFormatter.ofPattern(pattern.replace("\\byy\\b".toRegex(), "yyyy"), locale)
        }
        localizedFourDigitYearFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter of the form "Mon, Jul 11"
     */
    fun getAbbrevWeekdayMonthDayFormatter(): DateTimeFormatter {
        checkLocale()
        val formatter = abbrevWeekdayMonthDayFormatter ?: DateTimeFormatter.ofPattern("EEE, MMM dd")
        abbrevWeekdayMonthDayFormatter = formatter
        return formatter
    }

    /**
     * Gets a localized short time formatter, such as "8:23 PM"
     */
    fun getLocalizedShortTimeFormatter(): DateTimeFormatter {
        checkLocale()
        val formatter = localizedShortTimeFormatter ?: DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)
        localizedShortTimeFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter that produces a time zone abbreviation, such as EST
     */
    fun getZoneNameFormatter(): DateTimeFormatter {
        checkLocale()
        // Pattern "z" needs a zone, so formatting a LocalDate or LocalDateTime with it throws.
        val formatter = zoneNameFormatter ?: DateTimeFormatter.ofPattern("z")
        zoneNameFormatter = formatter
        return formatter
    }

    /**
     * Gets a formatter of the form "2/11/2017 20:23:10"
     * This formatter currently uses US patterns.
     */
    fun getDateTimeFormatter(): DateTimeFormatter {
        checkLocale()
        // The numeric US field order with 24-hour time is fixed, so the locale does not reorder
        // fields here.
        val formatter = dateTimeFormatter ?: DateTimeFormatter.ofPattern("M/d/yyyy HH:mm:ss")
        dateTimeFormatter = formatter
        return formatter
    }

    /**
     * Formats [date] with [dateFormatter], or null when there is no date
     */
    fun formatDate(date: LocalDate?, dateFormatter: DateTimeFormatter): String? = date.formatDate(dateFormatter)

    /**
     * Formats the date part of [dateTime] with [dateFormatter]
     */
    fun formatZonedDate(dateTime: ZonedDateTime?, dateFormatter: DateTimeFormatter): String? =
        dateTime.formatZonedDate(dateFormatter)

    /**
     * Formats the time of [dateTime] with the localized short time formatter, followed by its zone when [includeZone]
     */
    fun formatZonedDateTime(dateTime: ZonedDateTime?, includeZone: Boolean = true): String? =
        dateTime.formatZonedDateTime(withZone = includeZone)

    /**
     * Every cached field must be reset here, or it keeps serving the previous locale after
     * checkLocale runs.
     */
    private fun clearCache() {
        utcDateTimeFormatter = null
        isoDateTimeFormatter = null
        dateTimeFormatter = null
        weekdayMonthDayFormatter = null
        weekdayMonthDayYearFormatter = null
        weekdaySlashMonthDayFormatter = null
        monthDayYearFormatter = null
        weekdayShortMonthDayFormatter = null
        shortMonthDayFormatter = null
        abbrevWeekdayMonthDayFormatter = null
        localizedShortDateFormatter = null
        spareFormatter = null
        localizedShortTimeFormatter = null
        zoneNameFormatter = null
        localizedFourDigitYearFormatter = null
    }
}
