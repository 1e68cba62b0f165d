/*
 * Gson-mapped status of an appointment, holding a numeric code and a text name that are both
 * nullable and default to null. The name is read from either the capitalized or the lower-camel
 * JSON key. The companion lists the known codes and the text forms of the three cancellability
 * states.
 */
package com.weldaza.fma.core.data.remote.model

import com.google.gson.annotations.SerializedName

data class AppointmentStatus(
    @SerializedName("AppointmentStatusCode")
    val statusCodeId: Int? = null,
    @SerializedName("AppointmentStatus", alternate = ["appointmentStatus"])
    val status: String? = null
) {

    companion object {
        const val CANCELLED = 0
        const val MISSED = 1
        const val ARRIVED = 2
        const val COMPLETED = 3
        const val CONFIRMED = 4
        const val BOOKED = 5
        const val LATE_CANCELLABLE = 7  // Late Canceble = 7
        const val LATE_CANCELLABLE_STATUS = "LateCancellable"
        const val EARLY_CANCELLABLE = 6  // Early Canceble = 6
        const val EARLY_CANCELLABLE_STATUS = "EarlyCancellable"
        const val NOT_CANCELLABLE = 8  // Not Cancellable = 8
        const val NOT_CANCELLABLE_STATUS = "NotCancellable"
        const val REQUESTED = 9 // Requested =9
        /**
         * This sentinel lies outside the 0 to 9 range used by the other codes.
         */
        const val UNKNOWN = -1
    }
}
