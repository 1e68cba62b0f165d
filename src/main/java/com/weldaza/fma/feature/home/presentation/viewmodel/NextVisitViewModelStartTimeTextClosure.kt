package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.NextVisitState
import app.datetime.DateFormatters
import datetime.formatZonedDateTime
import app.model2.VisitDateTime

/**
 * Formats the start time of a [NextVisitState] for display, or null when the
 * time is not yet known.
 */
internal object NextVisitViewModelStartTimeTextClosure : (NextVisitState) -> String? {
  /**
   * Null for Tbd lets the caller hide the time rather than show a placeholder.
   */
  override fun invoke(nextVisit: NextVisitState): String? =
    when (val dateTime = nextVisit.dateTime) {
      is VisitDateTime.Tbd -> null
      is VisitDateTime.StartDateTime -> {
        // Uses the localized short time pattern.
        formatZonedDateTime(
          dateTime.startDateTime,
          DateFormatters.getLocalizedShortTimeFormatter(),
        )
      }
    }
}
