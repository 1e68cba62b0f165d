/*
 * Retrofit calls to read or cancel one appointment visit, each scoped by the SiteId header.
 */
package com.weldaza.fma.core.data.remote.service

import com.mindbodyonline.domain.apiModels.GetAppointmentResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

interface AppointmentVisitService {

    /**
     * The visit ID goes into the path and the user ID into the query string.
     */
    @GET("rest/appointment/{visitId}")
    suspend fun getAppointment(
        @Header("SiteId") siteId: String,
        @Path("visitId") visitId: String,
        @Query("userId") userId: String
    ): GetAppointmentResponse

    /**
     * Returns the raw Response, so an error status does not throw here; the caller must check the
     * status itself.
     */
    @DELETE("rest/user/{userId}/CancelAppointmentVisit/{visitId}")
    suspend fun cancelAppointmentVisit(
        @Header("SiteId") siteId: String,
        @Path("visitId") visitId: String,
        @Path("userId") userId: String
    ): Response<ResponseBody>
}
