/*
 * Declares Retrofit calls against the appointment-types endpoint, each one sending the site in the
 * SiteId header.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.model.SessionLength
import com.weldaza.fma.model.SessionType
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface AppointmentTypeService {

    /**
     * Same path as getSessionTypes, but filtered by staff and session type IDs and decoded as
     * session lengths; each sessionTypeIds element becomes its own query parameter.
     */
    @GET("v1/appointments/appointmenttypes")
    suspend fun getAppointmentTypes(
        @Header("SiteId") siteId: String,
        @Query("staffId") staffId: Int,
        @Query("sessionTypeIds") sessionTypeIds: ArrayList<Int>
    ): List<SessionLength>

    /** The appointment session types of the given programs. */
    @GET("v1/appointments/appointmenttypes")
    suspend fun getSessionTypes(
        @Header("SiteId") siteId: String,
        @Query("programIds") programIds: List<Int>
    ): List<SessionType>
}
