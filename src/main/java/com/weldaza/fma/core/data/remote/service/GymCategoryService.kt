/*
 * One Retrofit call that loads a gym's buy categories, keyed by the gym ID in the path; the
 * declared result may be null.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.model.GetServiceCategoryResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface GymCategoryService {
    @GET("v1/subscribers/buy/categories/{gymId}")
    suspend fun getServiceCategories(
        @Path("gymId") gymId: String
    ): GetServiceCategoryResponse?
}
