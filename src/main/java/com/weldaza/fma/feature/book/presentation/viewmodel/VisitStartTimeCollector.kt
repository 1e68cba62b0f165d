/*
 * Emits the start time of a booked visit as local wall-clock time, or null for errors and any
 * state that is not booked.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.booking.AppointmentState
import com.weldaza.fma.core.functional.Result2
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.FlowCollector

internal class VisitStartTimeCollector(private val collector: FlowCollector<LocalDateTime?>) : FlowCollector<Result2<AppointmentState>> {
    override suspend fun emit(value: Result2<AppointmentState>) {
        // The visit's instant is re-expressed in the device's default zone, so the same visit
        // yields different local times on devices set to different zones.
        collector.emit(((value as? Result2.Success)?.value as? AppointmentState.BookedState)
            ?.visit
            ?.startDateTime
            ?.let { LocalDateTime.ofInstant(it.toInstant(), ZoneId.systemDefault()) }
        )
    }
}
