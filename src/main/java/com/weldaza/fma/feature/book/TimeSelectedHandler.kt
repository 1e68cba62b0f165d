/*
 * Passes a time picked in the detail view to the view model, unchanged, as the schedule item's
 * time.
 */
package com.weldaza.fma.feature.book

import java.time.LocalDateTime

internal class TimeSelectedHandler(private val fragment: AppointmentDetailFragment) : (LocalDateTime) -> Unit {
    override fun invoke(time: LocalDateTime) {
        fragment.appointmentViewModel.setScheduleItemTime(time)
    }
}
