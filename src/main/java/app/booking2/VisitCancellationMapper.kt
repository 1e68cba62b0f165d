/*
 * Converts the isCancellable code into a VisitCancellationState by comparing it, in order, against
 * each listed state's value. A code that matches none of the four states maps to UNKNOWN.
 */
package app.booking2

import com.weldaza.fma.feature.book.presentation.result.VisitCancellationState
import com.mindbodyonline.domain.apiModels.VisitCancelModel

fun VisitCancelModel.toCancellationState(): VisitCancellationState = when (isCancellable) {
    VisitCancellationState.CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE.value -> VisitCancellationState.CLASS_HAS_STARTED_OR_CANNOT_CANCEL_IN_CONSUMER_MODE
    VisitCancellationState.EARLY_CANCELLABLE.value -> VisitCancellationState.EARLY_CANCELLABLE
    VisitCancellationState.LATE_CANCELLABLE.value -> VisitCancellationState.LATE_CANCELLABLE
    VisitCancellationState.VISIT_ALREADY_CANCELLED.value -> VisitCancellationState.VISIT_ALREADY_CANCELLED
    else -> VisitCancellationState.UNKNOWN
}
