/*
 * Gson model read from the JSON keys visitId, date, duration and summary; duration is in seconds.
 */
package metrics.model

import com.google.gson.annotations.SerializedName

data class AppointmentMetrics(
    @SerializedName("visitId") val visitId: Long,
    @SerializedName("date") val date: String?,
    @SerializedName("duration") val duration: Long?,
    @SerializedName("summary") val summary: String?,
)
