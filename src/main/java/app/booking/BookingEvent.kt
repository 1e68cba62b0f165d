/*
 * Defines every event the booking screen can emit as one sealed hierarchy, so a `when` over it can
 * be exhaustive. The events fall into livestream events, class booking actions, spot selection
 * events and a standalone idle event. Object subtypes carry no data, while data class subtypes
 * carry their payload and compare equal when their fields match.
 */
package app.booking

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import com.mindbodyonline.pickaspot.domain.ReservationId
import com.mindbodyonline.pickaspot.ui.param.ClassConfiguration
import app.model2.ClassEntity

@StabilityInferred(parameters = 0)
sealed class BookingEvent {
    @StabilityInferred(parameters = 0)
    sealed class LivestreamEvent : BookingEvent()
    {
        @StabilityInferred(parameters = 0)
        data class JoinLivestream(val livestreamUrl: Uri) : LivestreamEvent()
        @StabilityInferred(parameters = 0)
        object LivestreamClosed : LivestreamEvent()
        @StabilityInferred(parameters = 0)
        object LivestreamError : LivestreamEvent()
    }

    @StabilityInferred(parameters = 0)
    sealed class ClassBookingAction: BookingEvent() {
        @StabilityInferred(parameters = 0)
        object SignInAction : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class BookClassAction(val classEntity: ClassEntity) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class BookMultipleAction(val classEntity: ClassEntity) : ClassBookingAction()
        /**
         * `spotNumber` is null when no spot applies, and `showCalendar` is passed on as is to
         * whatever handles the success.
         */
        @StabilityInferred(parameters = 0)
        data class BookingSuccessAction(
            val classEntity: ClassEntity,
            val showCalendar: Boolean,
            val spotNumber: String?
        ) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class BuyPassAction(val classEntity: ClassEntity) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        object ClassUnavailableAction: ClassBookingAction()
        @StabilityInferred(parameters = 0)
        object CancelBookingAction: ClassBookingAction()
        @StabilityInferred(parameters = 0)
        object LateCancelAction: ClassBookingAction()
        @StabilityInferred(parameters = 0)
        object LeaveWaitlistAction: ClassBookingAction()
        @StabilityInferred(parameters = 0)
        object CancelAction: ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class OpenFitmetrixAction(val fitmetrixView: FitmetrixView) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class RequestWaitlistAction(val classEntity: ClassEntity) : ClassBookingAction()
        @StabilityInferred(parameters = 0)
        data class RequestWaitlistSuccessAction(val classEntity: ClassEntity) : ClassBookingAction()
    }

    @StabilityInferred(parameters = 0)
    sealed class SpotEvent : BookingEvent() {
        /**
         * Bundles the class configuration, the client id and the toolbar title needed to open spot
         * picking.
         */
        @StabilityInferred(parameters = 0)
        data class PickASpotEvent(
            val classConfiguration: ClassConfiguration,
            val clientId: String,
            val toolbarTitle: String
        ) : SpotEvent()

        @StabilityInferred(parameters = 0)
        data class SpotChangedEvent(val spotNumber: String) : SpotEvent()

        /**
         * Keeps the original `PickASpotEvent`, so a handler still has the same configuration,
         * client id and title when the chosen spot is taken.
         */
        @StabilityInferred(parameters = 0)
        data class SpotUnavailableEvent(
            val pickASpot: PickASpotEvent,
            val classEntity: ClassEntity,
            val showCalendar: Boolean): SpotEvent()

        /**
         * `reservationId` may be null, so handlers must cope with a full class that has no
         * reservation attached.
         */
        @StabilityInferred(parameters = 0)
        data class ClassFullEvent(val reservationId: ReservationId?) : SpotEvent()

        @StabilityInferred(parameters = 0)
        data class ClassWaitlistEvent(val reservationId: ReservationId?) : SpotEvent()
    }

    /**
     * A data-free event that belongs to no group.
     */
    @StabilityInferred(parameters = 0)
    object IdleEvent : BookingEvent()
}
