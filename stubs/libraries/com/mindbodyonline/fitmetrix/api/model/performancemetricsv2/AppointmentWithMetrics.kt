// Stands in for Mindbody's FitMetrix API library (com.mindbodyonline.fitmetrix), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model.performancemetricsv2

import com.google.gson.annotations.SerializedName

/**
 * An appointment of the performance metrics v2 API; [hasMetrics] tells whether it has recorded metrics,
 * [startDateTime] is its start in UTC, [duration] its length in seconds and [className] the class visited.
 */
data class AppointmentWithMetrics(
    @SerializedName("appointmentId") val appointmentId: String?,
    @SerializedName("hasMetrics") val hasMetrics: Boolean?,
    @SerializedName("startDateTime") val startDateTime: String? = null,
    @SerializedName("duration") val duration: Long? = null,
    @SerializedName("className") val className: String? = null,
)
