package com.weldaza.fma.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.temporal.TemporalAdjusters

/** Monday of this date's week. */
fun LocalDate.firstDayOfWeek(): LocalDate = with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

/** Sunday of this date's week. */
fun LocalDate.lastDayOfWeek(): LocalDate = with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY))

/** The first instant of this day. */
fun LocalDate.toStart(): LocalDateTime = atStartOfDay()

/** The last instant of this day, just before midnight. */
fun LocalDate.toMidnight(): LocalDateTime = atTime(LocalTime.MAX)

/** Resolves a color theme attribute of this context. */
@ColorInt
fun Context.resolveColorAttr(@AttrRes attribute: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attribute, value, true)
    return if (value.resourceId != 0) ContextCompat.getColor(this, value.resourceId) else value.data
}
