/*
 * Retrofit calls that list bookable staff time ranges at a location and post appointments there,
 * with SiteId sent as a header.
 */
package com.weldaza.fma.core.data.remote.service

import com.mindbodyonline.domain.apiModels.AppointmentBookedResponse
import com.mindbodyonline.domain.apiModels.BookAppointmentModel
import com.mindbodyonline.domain.apiModels.StaffBookableTimeRangesResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface BookingService {

    /**
     * start and end are sent as strings the caller formats, and each staffIds element becomes its
     * own staffId parameter, e.g. [3, 7] gives staffId=3&staffId=7.
     */
    @GET("Consumer/Schedules/Location/{locationId}/Appointments/StaffBookableTimeRanges")
    suspend fun getStaffBookableTimeRanges(
        @Header("SiteId") siteId: String,
        @Path("locationId") locationId: Int,
        @Query("appointmentTypeId") appointmentTypeId: Int,
        @Query("start") startDateTime: String,
        @Query("end") endDateTime: String,
        @Query("staffId") staffIds: Array<Long>
    ): StaffBookableTimeRangesResponse

    /**
     * The visitId argument fills the locationId path segment, and a null searchId is left out of
     * the query string.
     */
    @POST("Consumer/Schedules/Location/{locationId}/Appointments")
    suspend fun bookAppointments(
        @Header("SiteId") siteId: String,
        @Path("locationId") visitId: String,
        @Query("userId") userId: String,
        @Query("searchId") searchId: Int?,
        @Body appointments: Array<BookAppointmentModel>
    ): AppointmentBookedResponse
}
