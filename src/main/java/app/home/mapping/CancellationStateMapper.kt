package app.home.mapping

import app.model2.ViewState
import com.weldaza.fma.feature.home.presentation.VisitCancellationState

fun ViewState.toCancellationState(): VisitCancellationState {
    return when (this) {
        is ViewState.IdleState -> VisitCancellationState.EARLY_CANCELLABLE
        is ViewState.EmptyState -> VisitCancellationState.LATE_CANCELLABLE
        is ViewState.LoadingState -> VisitCancellationState.NOT_CANCELLABLE
        else -> VisitCancellationState.UNKNOWN
    }
}
