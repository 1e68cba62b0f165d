/*
 * Pairs booking status with whether adding to the calendar is enabled.
 */
package com.weldaza.fma.feature.book

data class BookingSuccessActionState(val isBooked: Boolean, val addCalendarEnabled: Boolean)
