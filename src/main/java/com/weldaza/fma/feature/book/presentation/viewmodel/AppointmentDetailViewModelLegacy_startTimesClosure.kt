/*
 * Builds the appointment times for a list of start times, with the focused time chosen by priority
 * from the source. The result is null only when no focus can be found.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.booking.AppointmentTimes
import java.time.LocalDateTime

internal class AppointmentDetailViewModelLegacy_startTimesClosure :
    suspend (AppointmentDetailViewModelLegacy.StartTimeSource, List<LocalDateTime>) -> AppointmentTimes? {
    override suspend fun invoke(source: AppointmentDetailViewModelLegacy.StartTimeSource, list: List<LocalDateTime>): AppointmentTimes? {
        // Take the first known start time by priority, else the first listed one
        val focus = when {
            source.primaryStartTime != null -> source.primaryStartTime
            source.secondaryStartTime != null -> source.secondaryStartTime
            source.fallbackStartTime != null -> source.fallbackStartTime
            list.isNotEmpty() -> list.first()
            else -> null
        }
        // If all three source times are null and the list is empty, the elvis returns null before
        // any AppointmentTimes is built; a non-empty list never yields null.
        return AppointmentTimes(
            list,
            focus ?: return null
        )
    }
}
