// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain.apiModels

import com.google.gson.annotations.SerializedName
import com.mindbodyonline.domain.Staff

data class GetAppointmentResponse(
    @SerializedName("AppointmentTypeId") val appointmentTypeId: String?,
    @SerializedName("AppointmentTypeDescription") val appointmentTypeDescription: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Staff") val staff: Staff?,
    @SerializedName("Statuses") val statuses: List<String>?,
    @SerializedName("VisitDataId") val visitDataId: String?,
    @SerializedName("Notes") val notes: String?,
    @SerializedName("SiteVisitId") val siteVisitId: String?,
    @SerializedName("UserId") val userId: String?,
    @SerializedName("SiteName") val siteName: String?,
    @SerializedName("LocationName") val locationName: String?,
    @SerializedName("SiteLocationId") val siteLocationId: String?,
    @SerializedName("SiteId") val siteId: String?,
    @SerializedName("Date") val date: String?,
    @SerializedName("StartTime") val startTime: String?,
    @SerializedName("EndTime") val endTime: String?,
    @SerializedName("ProgramType") val programType: String?,
)
