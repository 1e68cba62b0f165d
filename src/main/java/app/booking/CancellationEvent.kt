/*
 * Lists the outcomes of a cancellation flow as a sealed type so a `when` over them can be
 * exhaustive. Only the sign-in and cannot-cancel cases carry data, which are a throwable and a
 * phone number.
 */
package app.booking

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class CancellationEvent {
    /**
     * Keeps the `Throwable` so a handler can inspect or report the failure behind it.
     */
    @StabilityInferred(parameters = 0)
    data class SignInToClassEvent(val throwable: Throwable) : CancellationEvent()
    @StabilityInferred(parameters = 0)
    data class CannotCancelEvent(
        val phoneNumber: String
    ) : CancellationEvent()
    @StabilityInferred(parameters = 0)
    object AddClientFailedEvent : CancellationEvent()
    @StabilityInferred(parameters = 0)
    object AddClientFailedRetryEvent : CancellationEvent()
    @StabilityInferred(parameters = 0)
    object CancelFailedEvent : CancellationEvent()
}
