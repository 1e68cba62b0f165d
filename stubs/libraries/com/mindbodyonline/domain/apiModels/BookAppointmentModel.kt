// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain.apiModels

import com.google.gson.annotations.SerializedName
import com.mindbodyonline.domain.TimeRange

data class BookAppointmentModel(
    @SerializedName("SessionTypeId") val sessionTypeId: Int,
    @SerializedName("StaffId") val staffId: Int,
    @SerializedName("TimeRange") val timeRange: TimeRange,
    @SerializedName("Notes") val notes: String?,
)
