/*
 * Turns appointment-state results into appointment headers and drops errors, so downstream sees
 * fewer elements than upstream when failures occur. The legacy view model is passed through so
 * HeaderCollector can look up session length and gym settings for each success.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import appointment.AppointmentHeaderEntity as AppointmentHeader
import app.booking.AppointmentState
import com.weldaza.fma.core.functional.Result2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppointmentDetailViewModelLegacySpecialInlinedMapNotNullClosure(
    private val source: Flow<Result2<AppointmentState>>,
    private val legacy: AppointmentDetailViewModelLegacy
) : Flow<AppointmentHeader> {
    override suspend fun collect(collector: FlowCollector<AppointmentHeader>) {
        source.collect(
            HeaderCollector(
                collector,
                legacy
            )
        )
    }
}
