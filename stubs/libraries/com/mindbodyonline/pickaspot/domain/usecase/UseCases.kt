// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.domain.usecase

import com.mindbodyonline.pickaspot.domain.ClassInstanceId
import com.mindbodyonline.pickaspot.domain.ClassKey
import com.mindbodyonline.pickaspot.domain.ClassLocation
import com.mindbodyonline.pickaspot.domain.ClientId
import com.mindbodyonline.pickaspot.domain.LocationPicker
import com.mindbodyonline.pickaspot.domain.PickASpotResult
import com.mindbodyonline.pickaspot.domain.ReservationId
import com.mindbodyonline.pickaspot.domain.SpotId
import com.mindbodyonline.pickaspot.domain.SpotReservation
import com.mindbodyonline.pickaspot.domain.VisitId
import com.mindbodyonline.pickaspot.ui.param.ClassConfiguration

/** Tells whether a class offers picking a spot, and how many spots are left. */
class GetPickASpotUseCase(private val repository: LocationPicker) {
    suspend operator fun invoke(classConfiguration: ClassConfiguration): PickASpotResult = try {
        repository.getRoomLayout(classConfiguration.classId, classConfiguration.classLocation)
            ?.let { PickASpotResult.Enabled(it.availableSpots, it) }
            ?: PickASpotResult.Disabled
    } catch (exception: Exception) {
        PickASpotResult.Failure(exception)
    }
}

/** Finds spot reservations: of one booked visit, or of a client in several classes. */
class SpotLookup(private val repository: LocationPicker) {
    suspend operator fun invoke(visitId: VisitId, classLocation: ClassLocation): SpotReservation? =
        repository.getReservation(visitId, classLocation)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun <K : ClassKey> invoke(clientId: String, locations: Map<K, ClassLocation>): Map<K, SpotReservation> =
        repository.getReservations(clientId, locations) as Map<K, SpotReservation>

    suspend fun <K : ClassKey> lookup(clientId: String, locations: Map<K, ClassLocation>): Map<K, SpotReservation> =
        invoke(clientId, locations)
}

/** Confirms a held spot once its class is booked. */
class ConfirmReservation(private val repository: LocationPicker) {
    suspend fun reserveSpot(
        reservationId: ReservationId,
        spotId: SpotId,
        classInstanceId: ClassInstanceId?,
        classLocation: ClassLocation,
        clientId: ClientId,
        visitId: VisitId,
    ): SpotReservation = repository.confirmReservation(reservationId, classLocation, visitId, spotId, classInstanceId, clientId)

    suspend fun confirm(reservationId: ReservationId, classLocation: ClassLocation, visitId: VisitId): SpotReservation =
        repository.confirmReservation(reservationId, classLocation, visitId)

}
