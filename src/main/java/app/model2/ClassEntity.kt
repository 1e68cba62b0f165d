/*
 * Holds one scheduled class with its program, location, instructor and booking state, and derives
 * from its VisitDateTime whether it has started, ended or still takes bookings.
 */
package app.model2

import java.time.ZonedDateTime

data class ClassEntity(
    val id: Long,
    val programId: Long,
    val classTypeId: Long,
    val classDescriptionId: Long,
    val name: String,
    val description: String,
    val capacity: Int,
    val location: LocationEntity,
    val dateTime: VisitDateTime,
    val resource: RoomState,
    val instructor: StaffChoice,
    val bookabilityState: BookingStatus,
    val originalBookabilityStatusId: Int,
    val prerequisiteNotes: String,
    val contentFormat: Livestream,
){
    fun hasEnded(): Boolean {
        // A Tbd class never counts as ended; otherwise isAfter compares instants, so the result
        // turns true only strictly after the end.
        return when(dateTime){
            is VisitDateTime.Tbd -> false
            is VisitDateTime.StartDateTime -> {
                ZonedDateTime.now().isAfter(dateTime.endDateTime)
            }
        }
    }

    fun hasStarted(): Boolean {
        // Like hasEnded, this is false for Tbd and at the exact start instant.
        return when(dateTime){
            is VisitDateTime.Tbd -> false
            is VisitDateTime.StartDateTime -> {
                ZonedDateTime.now().isAfter(dateTime.startDateTime)
            }
        }
    }

    // Booking closes a fixed number of minutes before the start; classes without a date stay open.
    fun isBookingOpen(): Boolean {
        return when (dateTime) {
            is VisitDateTime.Tbd -> true
            is VisitDateTime.StartDateTime -> {
                // Example: for a class starting at 18:00, booking closes at 17:00 sharp, because
                // isBefore is strict.
                ZonedDateTime.now().isBefore(dateTime.startDateTime.minusMinutes(MINUTES_BEFORE_START))
            }
        }
    }
    companion object {
        const val MINUTES_BEFORE_START = 60L
    }
}
