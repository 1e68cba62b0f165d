// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain.apiModels

import com.google.gson.annotations.SerializedName
import com.mindbodyonline.domain.TimeRange

data class RestAppointment(
    @SerializedName("Id") val id: String,
    @SerializedName("ProgramId") val programId: String?,
    @SerializedName("AppointmentTypeId") val appointmentTypeId: String?,
    @SerializedName("StaffId") val staffId: String?,
    @SerializedName("LocationId") val locationId: String?,
    @SerializedName("ClientId") val clientId: String?,
    @SerializedName("TimeRange") val timeRange: TimeRange?,
)
