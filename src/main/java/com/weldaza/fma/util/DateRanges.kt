package com.weldaza.fma.util

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Convert this date to the first day of the corresponding week. The user's device locale determines
 * what is considered the first day of the week.
 */
fun LocalDate.startOfWeek(): LocalDate = this.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1)

/**
 * Convert this date to the last day of the corresponding week. The user's device locale determines
 * what is considered the last day of the week.
 */
fun LocalDate.endOfWeek(): LocalDate = this.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 7)

/**
 * Gets the start of the following week (which is the day immediately after [endOfWeek]).
 */
fun LocalDate.startOfNextWeek(): LocalDate = endOfWeek().plusDays(1)

/**
 * The day is set last because withMonth clamps the day: from now on 31 March, withMonth(2) gives
 * 28 or 29 Feb before withDayOfMonth sets the target. Nanoseconds come from now() and are not
 * reset.
 */
fun LocalDate.endOfDay() : LocalDateTime = LocalDateTime.now().withYear(this.year).withMonth(this.monthValue).withDayOfMonth(this.dayOfMonth).withHour(23).withMinute(59).withSecond(59)

fun LocalDate.startOfDay(): LocalDateTime = LocalDateTime.now().withYear(this.year).withMonth(this.monthValue).withDayOfMonth(this.dayOfMonth).withHour(0).withMinute(0).withSecond(0)
