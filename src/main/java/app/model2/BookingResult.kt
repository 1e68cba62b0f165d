/*
 * Models the outcome of a booking as cancelled, failed with an optional message, or succeeded with
 * the booked visit.
 */
package app.model2

import com.mindbodyonline.domain.AppointmentTypeVisit

sealed class BookingResult {
    object Cancelled: BookingResult()
    class Failure(val message: String? = null): BookingResult()
    class Success(val appointment: AppointmentTypeVisit): BookingResult()
}
