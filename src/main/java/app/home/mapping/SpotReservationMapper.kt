/*
 * Converts an optional SpotReservation into a SpotReservationState. An object wrapper delegates to
 * the extension.
 */
package app.home.mapping

import com.weldaza.fma.feature.home.presentation.SpotReservationState
import com.mindbodyonline.pickaspot.domain.SpotReservation

/**
 * Reserved copies the spot number, group name and icon URL. isConfirmed is true only for status
 * CONFIRMED, so any other status shows as reserved but unconfirmed.
 */
fun SpotReservation?.toSpotReservationState(): SpotReservationState {
    return when (this) {
        // A null reservation means no spot is held.
        null -> SpotReservationState.Unreserved
        else -> SpotReservationState.Reserved(
            spotNumber = this.spotNumber,
            groupName = this.groupName,
            iconUrl = this.iconUrl,
            isConfirmed = this.status == SpotReservation.Status.CONFIRMED,
        )
    }
}

object SpotReservationMapper {
    fun toSpotReservationState(spotReservation: SpotReservation?): SpotReservationState = spotReservation.toSpotReservationState()
}
