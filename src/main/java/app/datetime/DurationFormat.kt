package app.datetime

import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Locale
import java.util.concurrent.TimeUnit
import net.time4j.ClockUnit
import net.time4j.Duration
import net.time4j.PrettyTime
import net.time4j.format.TextWidth

// Time formatting with time4j.

/**
 * Format duration in [lengthInMinutes] in the given [locale].
 */
fun formatDurationNarrow(lengthInMinutes: Long, locale: Locale): String {
    // Integer division splits the total, e.g. 135 gives hours 2 and minutes 15.
    val hours = lengthInMinutes / 60
    val minutes = lengthInMinutes % 60

    // Keeps only letters, digits and whitespace.
    fun String.condense(): String {
        val builder = StringBuilder()
        this.forEach {
            if (Character.isLetterOrDigit(it) || it.isWhitespace()) {
                builder.append(it)
            }
        }
        return builder.toString()
    }

    // Zero input reaches the last branch and prints 0 minutes.
    return when {
        hours > 0 && minutes > 0 -> PrettyTime.of(locale).print(
            Duration.ofClockUnits(
                hours.toInt(),
                minutes.toInt(),
                0
            ),
            TextWidth.NARROW
        )
        // Whole hours print hours only; minutes alone use SHORT width rather than NARROW.
        hours > 0 -> PrettyTime.of(locale).print(hours, ClockUnit.HOURS, TextWidth.NARROW)
        else -> PrettyTime.of(locale).print(minutes, ClockUnit.MINUTES, TextWidth.SHORT)
    }.condense()
}

/**
 * Format [startTime] and [endTime] as a duration in the given [locale].
 *
 * @param locale The locale to use, default is the system/device default locale.
 * @param wide If true then wide styling will be used, otherwise narrow.
 */
fun formatInterval(
    startTime: ZonedDateTime,
    endTime: ZonedDateTime,
    locale: Locale = Locale.getDefault(),
    wide: Boolean = false
): String =
    if (wide) {
        // MINUTES.between drops any partial minute, and the result is negative when endTime is
        // before startTime.
        formatDurationWide(ChronoUnit.MINUTES.between(startTime, endTime), locale)
    } else {
        formatDurationNarrow(ChronoUnit.MINUTES.between(startTime, endTime), locale)
    }

/**
 * Format duration in [lengthInMinutes] in the given [locale].
 */
fun formatDurationWide(lengthInMinutes: Long, locale: Locale = Locale.getDefault()): String {
    val hours = lengthInMinutes / 60
    val minutes = lengthInMinutes % 60

    fun String.condense(): String {
        val builder = StringBuilder()
        this.forEach {
            if (Character.isLetterOrDigit(it) || it.isWhitespace()) {
                builder.append(it)
            }
        }
        return builder.toString()
    }

    return when {
        hours > 0 && minutes > 0 -> PrettyTime.of(locale).print(
            Duration.ofClockUnits(
                hours.toInt(),
                minutes.toInt(),
                0
            ),
            TextWidth.WIDE
        )
        hours > 0 -> PrettyTime.of(locale).print(hours, ClockUnit.HOURS, TextWidth.WIDE)
        else -> PrettyTime.of(locale).print(minutes, ClockUnit.MINUTES, TextWidth.WIDE)
    }.condense()
}

/**
 * Format minutes as a duration in the given [locale]. This assumes minutes alone, it does
 * not change the input to hours followed by minutes.
 */
fun formatMinutesShort(lengthInMinutes: Long, locale: Locale): String =
    PrettyTime.of(locale)
        .print(lengthInMinutes, ClockUnit.MINUTES, TextWidth.SHORT).let { s ->
            val builder = StringBuilder()
            s.forEach {
                if (Character.isLetterOrDigit(it) || it.isWhitespace()) {
                    builder.append(it)
                }
            }
            builder.toString()
        }

/**
 * Format [startTime] and [endTime] as a duration in the given [locale].
 */
fun formatIntervalShort(
    startTime: ZonedDateTime,
    endTime: ZonedDateTime,
    locale: Locale = Locale.getDefault()
): String = formatMinutesShort(ChronoUnit.MINUTES.between(startTime, endTime), locale)

/**
 * Format [secondsInLength] as a duration in [locale].
 */
fun formatSecondsWide(secondsInLength: Long, locale: Locale = Locale.getDefault()): String {

    // Example: 3725 seconds gives hours 1, minutes 2 and seconds 5.
    val hours = (secondsInLength) / 3600
    val minutes = (secondsInLength % 3600) / 60
    val seconds = (secondsInLength) % 60

    fun String.condense(): String {
        val builder = StringBuilder()
        this.forEach {
            if (Character.isLetterOrDigit(it) || it.isWhitespace()) {
                builder.append(it)
            }
        }
        return builder.toString()
    }

    val message = when {
        // Printed as hours, minutes and seconds even when minutes is zero, e.g. 3605 seconds is 1
        // hour, 0 minutes, 5 seconds. This branch must stay before the hours-and-minutes branch.
        hours > 0 && seconds > 0 -> PrettyTime.of(locale).print(
            Duration.ofClockUnits(
                hours.toInt(),
                minutes.toInt(),
                seconds.toInt()
            ),
            TextWidth.WIDE
        )
        hours > 0 && minutes > 0 -> PrettyTime.of(locale).print(
            Duration.ofClockUnits(
                hours.toInt(),
                minutes.toInt(),
                0
            ),
            TextWidth.WIDE
        )
        // Reached only when hours is zero.
        minutes > 0 && seconds > 0 -> PrettyTime.of(locale).print(
            Duration.ofClockUnits(
                0,
                minutes.toInt(),
                seconds.toInt()
            ),
            TextWidth.WIDE
        )
        hours > 0 -> PrettyTime.of(locale).print(hours, ClockUnit.HOURS, TextWidth.WIDE)
        minutes > 0 -> PrettyTime.of(locale).print(minutes, ClockUnit.MINUTES, TextWidth.WIDE)
        else -> PrettyTime.of(locale).print(seconds, ClockUnit.SECONDS, TextWidth.WIDE)
    }
    // Keeps only letters, digits and whitespace of the printed text.
    return message.condense()
}

/**
 * Format [minutes] as in clock format.
 */
fun formatClock(minutes: Long): String {
    // Hours are not wrapped at a day, so 1500 minutes gives "25:00" and 125 gives "02:05".
    val hours = TimeUnit.MINUTES.toHours(minutes)
    val remainMinutes = minutes - TimeUnit.HOURS.toMinutes(hours)
    // String.format uses the default locale for the digits.
    return String.format("%02d:%02d", hours, remainMinutes)
}

/**
 * Format [startTime] and [endTime] as in clock format.
 */
fun formatIntervalClock(startTime: ZonedDateTime, endTime: ZonedDateTime): String =
    formatClock(ChronoUnit.MINUTES.between(startTime, endTime))

object DurationFormat {
    // Passing true for format selects the wide style, otherwise the narrow one.
    fun formatInterval(startTime: ZonedDateTime, endTime: ZonedDateTime, format: Boolean = false): String =
        app.datetime.formatInterval(startTime, endTime, wide = format)

    fun formatIntervalShort(startTime: ZonedDateTime, endTime: ZonedDateTime): String =
        app.datetime.formatIntervalShort(startTime, endTime)

    fun formatIntervalClock(startTime: ZonedDateTime, endTime: ZonedDateTime): String =
        app.datetime.formatIntervalClock(startTime, endTime)
}
