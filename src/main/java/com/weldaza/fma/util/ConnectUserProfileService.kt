package com.weldaza.fma.util

import java.util.Calendar

object ConnectUserProfileService {

    /** Moves [calendar] to the start (00:00:00.000) of its day. */
    @JvmStatic
    fun normalizeDate(calendar: Calendar) {
        // The day's start is taken in the calendar's own time zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
    }
}
