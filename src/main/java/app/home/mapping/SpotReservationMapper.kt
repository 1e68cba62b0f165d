package app.home.mapping

import com.weldaza.fma.feature.home.presentation.SpotReservationState
import com.mindbodyonline.pickaspot.domain.SpotReservation

fun SpotReservation?.toSpotReservationState(): SpotReservationState {
    return when (this) {
        null -> SpotReservationState.Unreserved
        else -> SpotReservationState.Reserved(
            spotNumber = this.spotNumber,
            macAddress = this.groupName,
            layoutImage = this.iconUrl,
            confirmed = this.status == SpotReservation.Status.CONFIRMED,
        )
    }
}
