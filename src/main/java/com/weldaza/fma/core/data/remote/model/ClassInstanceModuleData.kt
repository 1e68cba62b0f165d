/*
 * Gson-mapped description of one class instance: when it runs, where and with whom, how it is
 * delivered, and whether it can be booked or waitlisted. Date and start time stay raw strings. The
 * JSON key "bookableStatus" fills the property bookabilityStatus. Every field is nullable and has
 * no default, so callers must handle missing values.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class ClassInstanceModuleData(

    @SerializedName("classInstanceId")
    val classInstanceId: Long?,

    @SerializedName("contentFormats")
    val contentFormats: List<String>?,

    @SerializedName("livestreamMeetingLink")
    val livestreamMeetingLink: String?,

    @SerializedName("programType")
    val programType: String?,

    @SerializedName("bookableStatus")
    val bookabilityStatus: Status?,

    @SerializedName("waitlisting")
    val waitlisting: Waitlisting?,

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
