// Stands in for Mindbody's Connect API library (com.mindbodyonline.connect), written from this app's callers.
package com.mindbodyonline.connect.utils

import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The server set the app talks to. Hosts and client credentials are this build's placeholders,
 * all kept here.
 */
enum class Endpoint(
    val auth: String,
    val connect: String,
    val gateway: String,
    val userGateway: String,
    val v3ApiKey: String,
    val authScope: String,
    private val clientId: String,
    private val clientSecret: String,
) {
    PRODUCTION(
        auth = "https://signin.platform.example/",
        connect = "https://connect.platform.example/",
        gateway = "https://gateway.platform.example/",
        userGateway = "https://users.platform.example/",
        v3ApiKey = "<V3_API_KEY>",
        authScope = "openid offline_access platform.api",
        clientId = "brandedapp.android",
        clientSecret = "<CLIENT_SECRET>",
    ),
    INTEGRATION(
        auth = "https://signin.staging.platform.example/",
        connect = "https://connect.staging.platform.example/",
        gateway = "https://gateway.staging.platform.example/",
        userGateway = "https://users.staging.platform.example/",
        v3ApiKey = "<V3_API_KEY_STAGING>",
        authScope = "openid offline_access platform.api",
        clientId = "brandedapp.android",
        clientSecret = "<CLIENT_SECRET_STAGING>",
    ),
    DEVELOPMENT(
        auth = "https://signin.dev.platform.example/",
        connect = "https://connect.dev.platform.example/",
        gateway = "https://gateway.dev.platform.example/",
        userGateway = "https://users.dev.platform.example/",
        v3ApiKey = "<V3_API_KEY_DEV>",
        authScope = "openid offline_access platform.api",
        clientId = "brandedapp.android",
        clientSecret = "<CLIENT_SECRET_DEV>",
    );

    /** Base of the Connect REST API ("…/rest/…" paths are appended to it). */
    val connectServer: String get() = connect

    val clientConfiguration: ClientConfiguration
        get() = ClientConfiguration("${auth}connect/token".toHttpUrl(), clientId, clientSecret)

    /** The Basic authorization header of this endpoint's OAuth client. */
    val baseHeader: String get() = clientConfiguration.basicToken
}
