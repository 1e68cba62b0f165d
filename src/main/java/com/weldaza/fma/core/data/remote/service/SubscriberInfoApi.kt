/*
 * Fetches subscriber details. The siteId argument fills the subscriberId path segment.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.model.GetSubscriberInfoResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface SubscriberInfoApi {
    @GET("v1/subscribers/{subscriberId}")
    suspend fun getSubscriberInfo(
        @Path("subscriberId") siteId: String,
    ): GetSubscriberInfoResponse
}
