package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Data for a single appointment instance.
 */
data class AppointmentInstanceModuleData(
    // Appointment instance identifier
    @SerializedName("appointmentId")
    val appointmentInstanceId: Long?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("durationInMinutes")
    val durationInMinutes: Int?,
    @SerializedName("location")
    val location: HomeLocation?,
    @SerializedName("staff")
    val staff: Staff?,
)
