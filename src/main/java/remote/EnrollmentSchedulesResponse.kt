/*
 * Gson fills schedules from the Schedules key; null when absent.
 */
package remote

import com.google.gson.annotations.SerializedName
import com.mindbodyonline.connect.api.model.Schedule

data class EnrollmentSchedulesResponse(
    @SerializedName("Schedules") val schedules: List<Schedule>?,
)
