/*
 * Orders schedule items by their local start date-time, leaving the actual comparison to
 * ComparatorUtils.compare.
 */
package com.weldaza.fma.feature.book.appointment.presentation.viewmodel

import comparison.ComparatorUtils
import com.weldaza.fma.model.ScheduleItem

class StartTimeComparator : Comparator<ScheduleItem> {
    override fun compare(o1: ScheduleItem, o2: ScheduleItem): Int {
        return ComparatorUtils.compare(o1.localStartDateTime, o2.localStartDateTime)
    }
}
