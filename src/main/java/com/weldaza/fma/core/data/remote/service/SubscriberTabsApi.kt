/*
 * Fetches the subscriber tabs for the site sent in the SiteId header. The query flag controls
 * whether consumer tabs are included.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.model.SubscriberTabsResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SubscriberTabsApi {
    @GET("Subscribers/Tabs")
    suspend fun getSubscriberTabs(
        @Header("SiteId") siteId: Long,
        @Query("includeConsumerTabs") includeConsumerTabs: Boolean,
    ):  SubscriberTabsResponse
}
