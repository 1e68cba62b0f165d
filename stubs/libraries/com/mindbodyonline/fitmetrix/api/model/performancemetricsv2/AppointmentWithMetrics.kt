// Stands in for Mindbody's FitMetrix API library (com.mindbodyonline.fitmetrix), written from this app's callers.
package com.mindbodyonline.fitmetrix.api.model.performancemetricsv2

import com.google.gson.annotations.SerializedName

/** An appointment of the performance metrics v2 API; [hasMetrics] tells whether it has recorded metrics. */
data class AppointmentWithMetrics(
    @SerializedName("appointmentId") val appointmentId: String?,
    @SerializedName("hasMetrics") val hasMetrics: Boolean?,
)
