/*
 * Emits the local start date-time of a bookable state's schedule item, or null for errors, booked
 * or other states, so every upstream element produces exactly one output.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.booking.AppointmentState
import com.weldaza.fma.core.functional.Result2
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleStartTimeCollector(private val collector: FlowCollector<LocalDateTime?>) : FlowCollector<Result2<AppointmentState>> {
    override suspend fun emit(value: Result2<AppointmentState>) {
        collector.emit(
            ((value as? Result2.Success)?.value as? AppointmentState.BookableState)
                ?.scheduleItem
                ?.localStartDateTime
        )
    }
}
