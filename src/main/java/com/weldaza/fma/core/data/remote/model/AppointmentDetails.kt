/*
 * Gson model of appointment details that reads either capitalized or camel-case JSON keys; the
 * cancellable flags are derived from the statuses list.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class AppointmentDetails(
    @SerializedName(value = "AppointmentTypeId", alternate = ["appointmentTypeId"])
    val appointmentTypeId: Int,
    @SerializedName(value = "VisitDataId", alternate = ["visitDataId"])
    val visitDataId: Long? = null,
    @SerializedName(value = "TypeGroup", alternate = ["typeGroup"])
    val typeGroup: Int,
    @SerializedName(value = "Statuses", alternate = ["statuses"])
    val statuses: List<AppointmentStatus>? = null,
    @SerializedName(value = "Notes", alternate = ["notes"])
    val notes: String? = null
) {
    /**
     * A missing statuses list gives null from any, and == true turns that into false; the flags
     * below work the same way.
     */
    val isEarlyCancellable
        get() = statuses?.any { it.status == "EarlyCancellable" } == true
    val isLateCancellable
        get() = statuses?.any { it.status == "LateCancellable" } == true
    val isNotCancellable
        get() = statuses?.any { it.status == "NotCancellable" } == true
}
