/*
 * Retrofit calls for a user's paged visits and for a gym's home screen modules.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.model.HomeModulesResponse
import com.weldaza.fma.core.data.remote.model.PagedResponse
import com.weldaza.fma.core.data.remote.model.Visit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface VisitService {

    /**
     * Each visitsRequest entry becomes its own query parameter, and each orderBy item becomes a
     * repeated orderBy parameter.
     */
    @GET("v1/users/{userId}/visits")
    suspend fun getVisits(
        @Path("userId") userId: String,
        @QueryMap visitsRequest: Map<String, String>,
        @Query("orderBy") orderBy: List<String>
    ): PagedResponse<Visit>

    /**
     * A null userId is left out of the query.
     */
    @GET("v1/home/modules/{gymId}")
    suspend fun getHomeModules(
        @Path("gymId") gymId: Long,
        @Query("userId") userId: String?
    ): HomeModulesResponse
}
