// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.domain

import java.io.Serializable
import java.time.Instant

/** A spot held for a client in a class session; temporary reservations expire at [expiresAt]. */
data class SpotReservation(
    val reservationId: ReservationId,
    val spotId: SpotId,
    val sessionIdentifier: SessionIdentifier,
    val sessionInstanceIdentifier: ClassLocationIdentifier?,
    val reservationStatus: Status,
    val startTime: String?,
    val endTime: String?,
    val expiresAt: Instant?,
    val groupName: String? = null,
    val iconUrl: String? = null,
) : Serializable {
    enum class Status { RESERVED, CONFIRMED }

    val status: Status get() = reservationStatus

    val spotNumber: String get() = spotId.value
}
