package com.weldaza.fma.feature.home.presentation

/** Whether a booked visit can still be cancelled, and whether a late-cancel fee applies. */
enum class VisitCancellationState {
    EARLY_CANCELLABLE,
    LATE_CANCELLABLE,
    NOT_CANCELLABLE,
    UNKNOWN,
}
