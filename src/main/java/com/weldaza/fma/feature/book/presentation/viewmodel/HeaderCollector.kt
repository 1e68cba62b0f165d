/*
 * Builds an appointment header from each successful appointment state and emits only those. Each
 * success calls back into the legacy view model for the session length and the gym settings, so
 * one gym-settings lookup runs per element.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import appointment.AppointmentHeaderEntity as AppointmentHeader
import app.booking.AppointmentState
import com.weldaza.fma.core.functional.Result2
import kotlinx.coroutines.flow.FlowCollector

internal class HeaderCollector(
    private val collector: FlowCollector<AppointmentHeader>,
    private val legacy: AppointmentDetailViewModelLegacy
) : FlowCollector<Result2<AppointmentState>> {
    override suspend fun emit(value: Result2<AppointmentState>) {
        // A missing session length becomes 0; for example, a schedule item that sessionLengthFor
        // cannot resolve still yields a header, with sessionLength 0.
        val header = when (value) {
            is Result2.Error -> null
            is Result2.Success -> AppointmentHeader(
                scheduleItem = value.value.scheduleItem,
                sessionLength = legacy.sessionLengthFor(value.value.scheduleItem) ?: 0,
                gymSettings = legacy.getGymSettings.asSuspending()
            )
        }
        // Errors are skipped rather than emitted
        if (header != null) {
            collector.emit(header)
        }
    }
}
