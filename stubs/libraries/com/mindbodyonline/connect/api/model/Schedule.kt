// Stands in for Mindbody's Connect API library (com.mindbodyonline.connect), written from this app's callers.
package com.mindbodyonline.connect.api.model

import com.google.gson.annotations.SerializedName

/** One schedule of an enrollment; dates are ISO date-times. */
data class Schedule(
    @SerializedName("Id") val id: String?,
    @SerializedName("StartDate") val startDate: String?,
    @SerializedName("EndDate") val endDate: String?,
    @SerializedName("IsActive") val isActive: Boolean,
)
