/*
 * Maps each appointment-state result to the start time of a booked visit, or null for errors and
 * other states. Each element is handed to VisitStartTimeCollector, which emits exactly one value
 * per upstream element.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import app.booking.AppointmentState
import com.weldaza.fma.core.functional.Result2
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppointmentDetailViewModelLegacySpecialInlinedMapClosure(private val source: Flow<Result2<AppointmentState>>) : Flow<LocalDateTime?> {
    override suspend fun collect(collector: FlowCollector<LocalDateTime?>) {
        source.collect(
            VisitStartTimeCollector(
                collector
            )
        )
    }
}
