/*
 * Fetches the schedules of one class schedule at a site, returning the raw Retrofit response so
 * callers check success themselves.
 */
package remote

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface EnrollmentRemoteService {
    @GET("rest/enrollment/{classScheduleId}/schedules")
    suspend fun getEnrollmentSchedule(
        @Header("SiteId") siteId: String,
        @Path("classScheduleId") classScheduleId: String,
    ): Response<EnrollmentSchedulesResponse>
}
