/*
 * Declares a Retrofit endpoint that loads the metrics of one appointment for a user, with extra
 * query parameters added from a map.
 */
package app.api.metrics

import metrics.model.AppointmentMetrics
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface PerformanceMetricsApi {
    @GET("profile/{userId}/appointment/{appointmentId}/metrics")
    suspend fun fetchAppointmentMetrics(
        @Path("userId") userId: String,
        @Path("appointmentId") visitId: Long,
        @QueryMap requestMap: Map<String, String>
    ): AppointmentMetrics
}
