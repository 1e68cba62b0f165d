/*
 * Converts an API reservation into the domain SpotReservation that is attached to Reserved spots.
 */
package roomlayout.mapper

import com.mindbodyonline.pickaspot.api.model.Reservation
import com.mindbodyonline.pickaspot.domain.ClassLocationIdentifier
import com.mindbodyonline.pickaspot.domain.ReservationId
import com.mindbodyonline.pickaspot.domain.SessionIdentifier
import com.mindbodyonline.pickaspot.domain.SpotId
import com.mindbodyonline.pickaspot.domain.SpotReservation
import java.time.Instant

/**
 * isConfirmed gives CONFIRMED, otherwise RESERVED, and the start and end times are copied from the
 * reserved spot. expiresAt must be ISO-8601 text for Instant.parse, which otherwise throws a
 * DateTimeParseException. A null expiresAt stays null.
 */
internal fun Reservation.toSpotReservation(): SpotReservation {
    return SpotReservation(
        reservationId = ReservationId(id),
        spotId = SpotId("${spot.spotNumber}"),
        sessionIdentifier = SessionIdentifier(sessionId),
        sessionInstanceIdentifier = sessionInstanceId?.let { ClassLocationIdentifier(it) },
        reservationStatus = if (isConfirmed) SpotReservation.Status.CONFIRMED else SpotReservation.Status.RESERVED,
        startTime = spot.startTime,
        endTime = spot.endTime,
        expiresAt = expiresAt?.let { Instant.parse(it) }
    )
}
