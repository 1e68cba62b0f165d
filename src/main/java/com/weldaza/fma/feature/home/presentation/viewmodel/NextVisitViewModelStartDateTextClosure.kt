/*
 * Turns a next visit's date-time into display text; both the to-be-decided and the scheduled case
 * show only the start date, formatted with the abbreviated weekday-month-day formatter.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.NextVisitState
import app.datetime.DateFormatters
import datetime.formatDate
import datetime.formatZonedDate
import app.model2.VisitDateTime

/**
 * Formats the start date of a [NextVisitState] for display.
 */
internal object NextVisitViewModelStartDateTextClosure : (NextVisitState) -> String? {
  override fun invoke(nextVisit: NextVisitState): String? =
    when (val dateTime = nextVisit.dateTime) {
      is VisitDateTime.Tbd -> {
        // A Tbd visit has only a plain start date, so it goes through formatDate.
        formatDate(dateTime.startDate, DateFormatters.getAbbrevWeekdayMonthDayFormatter())
      }

      is VisitDateTime.StartDateTime -> {
        // A scheduled visit carries a zoned date-time, formatted with the same formatter so both
        // cases read alike.
        formatZonedDate(dateTime.startDateTime, DateFormatters.getAbbrevWeekdayMonthDayFormatter())
      }
    }
}
