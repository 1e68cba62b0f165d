// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain.apiModels

import com.google.gson.annotations.SerializedName

data class StaffBookableTimeRangesResponse(
    @SerializedName("StaffAppointmentTypes") val staffAppointmentTypes: Map<String, List<StaffAppointmentType>>?,
    @SerializedName("BookableTimeRanges") val bookableTimeRanges: Map<String, Map<String, List<DateHours>>?>?,
    @SerializedName("ActiveTimes") val activeTimes: List<String>?,
    @SerializedName("Errors") val errors: List<String>? = null,
)

/** An appointment type a staff member gives, [duration] in minutes. */
data class StaffAppointmentType(
    @SerializedName("Id") val id: Long,
    @SerializedName("Duration") val duration: Int,
)

/** A bookable range of one day (ISO date-times). */
data class DateHours(
    @SerializedName("StartDateTime") val startDateTime: String,
    @SerializedName("EndDateTime") val endDateTime: String,
)
