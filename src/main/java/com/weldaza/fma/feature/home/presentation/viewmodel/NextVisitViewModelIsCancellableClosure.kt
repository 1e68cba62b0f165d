/*
 * Treats a visit as cancellable for every cancellation state except the one for a class that has
 * started or cannot be cancelled in consumer mode.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.NextVisitState
import com.weldaza.fma.feature.book.presentation.result.VisitCancellationState

internal object NextVisitViewModelIsCancellableClosure : (NextVisitState) -> Boolean by {
    it.cancellationState != VisitCancellationState.CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE
}
