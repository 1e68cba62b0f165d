/*
 * A suspending function that asks the view model for the cancellation state of the booked visit of
 * a fixed ClassEntity.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import com.weldaza.fma.feature.book.presentation.result.VisitCancellationState
import app.model2.BookingStatus
import app.model2.ClassEntity
import request.VisitRequestContext

internal class ClassDetailViewModelSecondaryActionCancellationStateResultClosure1x1(
    private val viewModel: ClassDetailViewModel,
    private val data: ClassEntity
) : suspend () -> VisitCancellationState {
    override suspend fun invoke(): VisitCancellationState {
        // The cast requires bookabilityState to be BookingStatus.Booked. Any other status throws
        // ClassCastException when this is invoked.
        return viewModel.getVisitCancellationState(
            VisitRequestContext((data.bookabilityState as BookingStatus.Booked).visitId)
        )
    }
}
