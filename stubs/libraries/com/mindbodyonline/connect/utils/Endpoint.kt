// Stands in for Mindbody's Connect API library (com.mindbodyonline.connect), written from this app's callers.
package com.mindbodyonline.connect.utils

import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The server set the app talks to. Hosts and client credentials are this build's placeholders,
 * all kept here. [LOCAL] serves every API from the one base URL given to [localBaseUrl].
 */
enum class Endpoint(
    private val authHost: String,
    private val connectHost: String,
    private val gatewayHost: String,
    private val userGatewayHost: String,
    private val apiHost: String,
    private val engageHost: String,
    private val fitmetrixApiHost: String,
    private val contentManagementApiHost: String,
    private val virtualWellnessHost: String,
    val v3ApiKey: String,
    val authScope: String,
    private val clientId: String,
    private val clientSecret: String,
) {
    PRODUCTION(
        authHost = "https://signin.platform.example/",
        connectHost = "https://connect.platform.example/",
        gatewayHost = "https://gateway.platform.example/",
        userGatewayHost = "https://users.platform.example/",
        apiHost = "https://api.platform.example/",
        engageHost = "https://engage.platform.example/",
        fitmetrixApiHost = "https://api.fitmetrix.example/",
        contentManagementApiHost = "https://content.platform.example/",
        virtualWellnessHost = "https://virtualwellness.platform.example/",
        v3ApiKey = "<V3_API_KEY>",
        authScope = "openid offline_access platform.api",
        clientId = "brandedapp.android",
        clientSecret = "<CLIENT_SECRET>",
    ),
    INTEGRATION(
        authHost = "https://signin.staging.platform.example/",
        connectHost = "https://connect.staging.platform.example/",
        gatewayHost = "https://gateway.staging.platform.example/",
        userGatewayHost = "https://users.staging.platform.example/",
        apiHost = "https://api.staging.platform.example/",
        engageHost = "https://engage.staging.platform.example/",
        fitmetrixApiHost = "https://api.staging.fitmetrix.example/",
        contentManagementApiHost = "https://content.staging.platform.example/",
        virtualWellnessHost = "https://virtualwellness.staging.platform.example/",
        v3ApiKey = "<V3_API_KEY_STAGING>",
        authScope = "openid offline_access platform.api",
        clientId = "brandedapp.android",
        clientSecret = "<CLIENT_SECRET_STAGING>",
    ),
    DEVELOPMENT(
        authHost = "https://signin.dev.platform.example/",
        connectHost = "https://connect.dev.platform.example/",
        gatewayHost = "https://gateway.dev.platform.example/",
        userGatewayHost = "https://users.dev.platform.example/",
        apiHost = "https://api.dev.platform.example/",
        engageHost = "https://engage.dev.platform.example/",
        fitmetrixApiHost = "https://api.dev.fitmetrix.example/",
        contentManagementApiHost = "https://content.dev.platform.example/",
        virtualWellnessHost = "https://virtualwellness.dev.platform.example/",
        v3ApiKey = "<V3_API_KEY_DEV>",
        authScope = "openid offline_access platform.api",
        clientId = "brandedapp.android",
        clientSecret = "<CLIENT_SECRET_DEV>",
    ),
    LOCAL(
        authHost = "",
        connectHost = "",
        gatewayHost = "",
        userGatewayHost = "",
        apiHost = "",
        engageHost = "",
        fitmetrixApiHost = "",
        contentManagementApiHost = "",
        virtualWellnessHost = "",
        v3ApiKey = "<V3_API_KEY_LOCAL>",
        authScope = "openid offline_access platform.api",
        clientId = "brandedapp.android",
        clientSecret = "<CLIENT_SECRET_LOCAL>",
    );

    val auth: String get() = host(authHost)
    val connect: String get() = host(connectHost)
    val gateway: String get() = host(gatewayHost)
    val userGateway: String get() = host(userGatewayHost)
    val api: String get() = host(apiHost)
    val engage: String get() = host(engageHost)
    val fitmetrixApi: String get() = host(fitmetrixApiHost)
    val contentManagementApi: String get() = host(contentManagementApiHost)
    val virtualWellness: String get() = host(virtualWellnessHost)

    /** Base of the Connect REST API ("…/rest/…" paths are appended to it). */
    val connectServer: String get() = connect

    val clientConfiguration: ClientConfiguration
        get() = ClientConfiguration("${auth}connect/token".toHttpUrl(), clientId, clientSecret)

    /** The Basic authorization header of this endpoint's OAuth client. */
    val baseHeader: String get() = clientConfiguration.basicToken

    private fun host(configured: String): String = if (this == LOCAL) localBaseUrl else configured

    companion object {
        /** Base URL (ending in "/") of the server that answers every API of [LOCAL]. */
        @Volatile
        @JvmStatic
        var localBaseUrl: String = "http://127.0.0.1/"
    }
}
