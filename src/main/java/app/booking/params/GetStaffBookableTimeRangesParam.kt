/*
 * Input for a staff bookable-time-ranges request; staffIds defaults to null.
 */
package app.booking.params

import com.weldaza.fma.model.SessionType

data class GetStaffBookableTimeRangesParam(
    val sessionType: SessionType,
    val startDateTime: String,
    val endDateTime: String,
    val staffIds: List<Long>? = null
)
