package app.booking

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.mindbodyonline.pickaspot.domain.ReservationIds
import com.mindbodyonline.pickaspot.ui.param.ClassConfiguration
import app.model2.ClassEntity

@StabilityInferred(parameters = 0)
sealed class BookingEvent {
    @StabilityInferred(parameters = 0)
    sealed class LivestreamEvent : BookingEvent()
    {
        @StabilityInferred(parameters = 0)
        data class Join(val livestreamUrl: Uri) : LivestreamEvent()
        @StabilityInferred(parameters = 0)
        object LivestreamClosed : LivestreamEvent()
        @StabilityInferred(parameters = 0)
        object LivestreamError : LivestreamEvent()
    }

    @StabilityInferred(parameters = 0)
    sealed class ClassBookingAction: BookingEvent() {
        @StabilityInferred(parameters = 0)
        data class BookClass(val classEntity: ClassEntity) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class BookMultiple(val classEntity: ClassEntity) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class BookingSuccess(
            val classEntity: ClassEntity,
            val showCalendar: Boolean,
            val spotNumber: String?
        ) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class BuyPass(val classEntity: ClassEntity) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        object ClassUnavailableAction: ClassBookingAction()
        @StabilityInferred(parameters = 0)
        object DismissAction: ClassBookingAction()
        @StabilityInferred(parameters = 0)
        object RetryAction: ClassBookingAction()
        @StabilityInferred(parameters = 0)
        object ContinueAction: ClassBookingAction()
        @StabilityInferred(parameters = 0)
        object CancelAction: ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class OpenFitmetrix(val fitmetrixView: FitmetrixView) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class RequestWaitlist(val classEntity: ClassEntity) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class RequestWaitlistSuccess(val classEntity: ClassEntity) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        object CloseAction: ClassBookingAction()
    }

    @StabilityInferred(parameters = 0)
    sealed class SpotEvent : BookingEvent() {
        @StabilityInferred(parameters = 0)
        data class PickASpot(
            val classConfiguration: ClassConfiguration,
            val clientId: String,
            val toolbarTitle: String
        ) : SpotEvent()

        @StabilityInferred(parameters = 0)
        data class SpotChanged(val spotNumber: String) : SpotEvent()

        @StabilityInferred(parameters = 0)
        data class SpotNotAvailable(
            val pickASpot: PickASpot,
            val classEntity: ClassEntity,
            val showCalendar: Boolean): SpotEvent()

        @StabilityInferred(parameters = 0)
        data class ClassFull(val reservationId: ReservationIds?) : SpotEvent()

        @StabilityInferred(parameters = 0)
        data class ClassWaitlist(val reservationId: ReservationIds?) : SpotEvent()
    }

    @StabilityInferred(parameters = 0)
    object IdleEvent : BookingEvent()
}
