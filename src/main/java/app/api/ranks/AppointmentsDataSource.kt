/*
 * Declares a Retrofit endpoint that lists a user's appointments for metrics; the Response wrapper
 * returns non-2xx replies instead of throwing, so callers must check the status.
 */
package app.api.ranks

import com.mindbodyonline.fitmetrix.api.model.performancemetricsv2.AppointmentWithMetrics
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface AppointmentsDataSource {
    @GET("profile/{userId}/appointments-for-metrics")
    suspend fun fetchAppointmentsForMetrics(
            @Path("userId") userId: String,
            @QueryMap requestMap: Map<String, String>
    ): Response<List<AppointmentWithMetrics>>
}
