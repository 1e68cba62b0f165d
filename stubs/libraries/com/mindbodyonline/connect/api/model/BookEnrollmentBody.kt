// Stands in for Mindbody's Connect API library (com.mindbodyonline.connect), written from this app's callers.
package com.mindbodyonline.connect.api.model

import com.google.gson.annotations.SerializedName

/** Body of an enrollment booking; the optional fields narrow it to a pass and a date range. */
data class BookEnrollmentBody(
    @SerializedName("ClassScheduleId") val classScheduleId: String,
    @SerializedName("ClientPassId") val clientPassId: String?,
    @SerializedName("StartDate") val startDate: String?,
    @SerializedName("EndDate") val endDate: String?,
)
