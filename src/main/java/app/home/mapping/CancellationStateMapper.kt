/*
 * Maps a ViewState to a VisitCancellationState: idle means early cancellable, empty means late
 * cancellable, loading means started or not cancellable, and any other state is unknown.
 */
package app.home.mapping

import app.model2.ViewState
import com.weldaza.fma.feature.book.presentation.result.VisitCancellationState

fun ViewState.toCancellationState(): VisitCancellationState {
    return when (this) {
        is ViewState.IdleState -> VisitCancellationState.EARLY_CANCELLABLE
        is ViewState.EmptyState -> VisitCancellationState.LATE_CANCELLABLE
        is ViewState.LoadingState -> VisitCancellationState.CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE
        else -> VisitCancellationState.UNKNOWN
    }
}
