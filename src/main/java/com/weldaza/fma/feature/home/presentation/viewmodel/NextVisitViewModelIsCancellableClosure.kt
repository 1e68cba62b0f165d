package com.weldaza.fma.feature.home.presentation.viewmodel

import com.weldaza.fma.feature.home.presentation.NextVisitState
import com.weldaza.fma.feature.home.presentation.VisitCancellationState

internal object NextVisitViewModelIsCancellableClosure : (NextVisitState) -> Boolean by {
    it.cancellationState != VisitCancellationState.NOT_CANCELLABLE
}
