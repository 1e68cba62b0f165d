/*
 * Result of a bookable-times request: either the fetched AppointmentBookableTimes or a failure
 * with an optional message.
 */
package app.scheduling

import com.mindbodyonline.domain.AppointmentBookableTimes

sealed class BookableTimesResult {
    class BookableTimesSuccess(val response: AppointmentBookableTimes) : BookableTimesResult()
    class BookableTimesFailure(val message: String? = null) : BookableTimesResult()
}
