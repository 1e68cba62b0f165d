// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain.apiModels

import com.google.gson.annotations.SerializedName

/** Result of booking appointments: booked ones by request key, requests awaiting approval, errors. */
data class AppointmentBookedResponse(
    @SerializedName("Appointments") val appointments: Map<String, RestAppointment>?,
    @SerializedName("Requests") val requests: List<RestAppointment>?,
    @SerializedName("ErrorMessages") val errorMessages: List<String> = emptyList(),
)
