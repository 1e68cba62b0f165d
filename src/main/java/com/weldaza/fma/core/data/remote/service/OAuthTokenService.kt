/*
 * Obtains OAuth access tokens by posting form fields to the connect/token path of the auth
 * endpoint through the Volley queue of ApiClient. Each suspend method builds its own fields and
 * hands them, with the base headers, to requestToken. The coroutine then stays suspended until one
 * of the Volley callbacks resumes it with the token or with the VolleyError.
 */
package com.weldaza.fma.core.data.remote.service

import api.ApiClient
import com.android.volley.Request
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.AuthTokenService
import com.weldaza.fma.core.data.remote.EndpointProvider
import com.mindbodyonline.android.auth.okhttp.data.remote.result.OAuthAccessToken
import kotlinx.coroutines.suspendCancellableCoroutine
import network.GsonRequest
import payments.ApiConfig
import kotlin.coroutines.Continuation

class OAuthTokenService(
    private val mbDataService: ApiClient,
    private val environmentManager: EndpointProvider
) : AuthTokenService {

    /**
     * The URL appends connect/token directly to the auth base, so that base must supply its own
     * trailing slash.
     */
    private fun requestToken(
        headers: Map<String, String>,
        body: Map<String, String>,
        continuation: Continuation<OAuthAccessToken>
    ) {
        mbDataService.requestQueue.add(
            GsonRequest(
                Request.Method.POST,
                "${environmentManager.endpoint.auth}connect/token",
                OAuthAccessToken::class.java,
                headers,
                body,
                {
                    onTokenSuccess(continuation, it)
                },
                {
                    onTokenError(continuation, it)
                }
            )
        )
    }

    /**
     * Completes the suspended refreshToken or authenticateToken call with the decoded token.
     */
    private fun onTokenSuccess(
        continuation: Continuation<OAuthAccessToken>,
        token: OAuthAccessToken
    ) {
        continuation.resumeWith(Result.success(token))
    }

    /**
     * The VolleyError is thrown from the suspended call back in the caller.
     */
    private fun onTokenError(
        continuation: Continuation<OAuthAccessToken>,
        e: VolleyError
    ) {
        continuation.resumeWith(Result.failure(e))
    }

    override suspend fun refreshToken(
        basicAuth: String,
        refreshToken: String,
        scope: String,
        grantType: String
    ): OAuthAccessToken = suspendCancellableCoroutine { continuation ->
        val headers = ApiConfig.getBaseHeaders()
        // Refresh grant: sends scope, grant type and refresh token, but no user credentials.
        requestToken(
            headers,
            mapOf(
                "scope" to scope,
                "grant_type" to grantType,
                "refresh_token" to refreshToken
            ),
            continuation
        )
    }

    override suspend fun authenticateToken(
        basicAuth: String,
        username: String,
        password: String,
        scope: String,
        grantType: String,
        subscriberId: Long?
    ): OAuthAccessToken = suspendCancellableCoroutine { continuation ->
        val headers = ApiConfig.getBaseHeaders()
        // The map is mutable so that the optional SubscriberId can be added after the fixed
        // fields.
        val parameters = mutableMapOf(
            "username" to username,
            "password" to password,
            "scope" to scope,
            "grant_type" to grantType,
        )

        // SubscriberId is added only when given, e.g. 42 is sent as "42"; a null value leaves it
        // out.
        subscriberId?.let { parameters["SubscriberId"] = it.toString() }

        requestToken(headers, parameters, continuation)
    }
}
