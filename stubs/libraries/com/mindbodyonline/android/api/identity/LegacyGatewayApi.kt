// Stands in for Mindbody's Android API library (com.mindbodyonline.android.api), written from this app's callers.
package com.mindbodyonline.android.api.identity

import com.mindbodyonline.android.api.identity.model.PutBusinessLinkResponse
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Response
import retrofit2.http.PUT
import retrofit2.http.Path

/** The legacy identity gateway: links an identity user to a business (site). */
interface LegacyGatewayApi {
    @PUT(BUSINESS_LINK_PATH)
    suspend fun putBusinessLink(
        @Path("userId") userId: String,
        @Path("siteId") siteId: String,
    ): Response<PutBusinessLinkResponse>

    /** Hosts of the legacy gateway (this build's placeholders). */
    enum class Environment(private val baseUrl: String) {
        PROD("https://www.platform.example/identity/legacy/"),
        STAGING("https://www.staging.platform.example/identity-sandbox/legacy/");

        fun url(): HttpUrl = baseUrl.toHttpUrl()
    }

    companion object {
        const val BUSINESS_LINK_PATH = "users/{userId}/businesslinks/{siteId}"
    }
}
