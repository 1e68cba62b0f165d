package app.booking

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class CancellationEvent {
    @StabilityInferred(parameters = 0)
    data class SignInToClass(val throwable: Throwable) : CancellationEvent()
    @StabilityInferred(parameters = 0)
    object NotEligibleEvent : CancellationEvent()
    @StabilityInferred(parameters = 0)
    data class CannotCancel(
        val phoneNumber: String
    ) : CancellationEvent()
    @StabilityInferred(parameters = 0)
    object ClosedEvent : CancellationEvent()
    @StabilityInferred(parameters = 0)
    object ConfirmedEvent : CancellationEvent()
}
