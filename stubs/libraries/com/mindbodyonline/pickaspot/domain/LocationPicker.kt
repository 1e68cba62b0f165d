// Stands in for Mindbody's pick-a-spot feature library (com.mindbodyonline.pickaspot), written from this app's callers.
package com.mindbodyonline.pickaspot.domain

/** The pick-a-spot repository: room layouts and spot reservations of classes. */
interface LocationPicker {
    /** The room layout of [classId] with its current reservations, or null when the class has none. */
    suspend fun getRoomLayout(classId: ClassId, classLocation: ClassLocation): RoomLayout?

    /** The reservation of the booked visit [visitId], or null. */
    suspend fun getReservation(visitId: VisitId, classLocation: ClassLocation): SpotReservation?

    /** [clientId]'s reservations in the given classes. */
    suspend fun getReservations(clientId: String, classes: Map<out ClassKey, ClassLocation>): Map<ClassKey, SpotReservation>

    /** Holds [spotId] in [classId] for [clientId] until the class is booked. */
    suspend fun reserveSpot(classId: ClassId, classLocation: ClassLocation, clientId: String, spotId: SpotId): SpotReservation

    /** Confirms the held reservation [reservationId] for the booked visit, optionally moving it to [spotId]. */
    suspend fun confirmReservation(
        reservationId: ReservationId,
        classLocation: ClassLocation,
        visitId: VisitId,
        spotId: SpotId? = null,
        classInstanceId: ClassInstanceId? = null,
        clientId: ClientId? = null,
    ): SpotReservation
}
