/*
 * Fetches settings for one site. The site id goes in a header and the categories go as query
 * values. The Retrofit Response wrapper exposes the HTTP status alongside the body.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.model.RestApiResponse
import com.weldaza.fma.core.data.remote.model.SiteSetting
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface SiteSettingsApi {
    @GET("Settings")
    suspend fun fetchSettings(
        @Header("SiteId") siteId: String,
        @Query("categories") categories: List<String>,
    ): Response<RestApiResponse<ArrayList<SiteSetting<*>>>>
}
