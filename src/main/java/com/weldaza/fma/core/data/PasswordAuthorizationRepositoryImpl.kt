/*
 * Exchanges user credentials or a refresh token for an access token through the remote auth
 * service, and keeps the result in the auth cache, which drives all login-state queries. Every
 * remote call sends the current endpoint's base header and scope. updateCredentials turns Volley
 * failures into login or HTTP exceptions. refreshToken falls back to the cached refresh token when
 * none is passed.
 */
package com.weldaza.fma.core.data

import app.mapper.toDomain
import app.params2.SubscriberLoginParam
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.AuthTokenService
import com.weldaza.fma.core.data.remote.EndpointProvider
import com.weldaza.fma.core.data.remote.exception.LoginAttemptException
import com.weldaza.fma.core.data.remote.model.LoginError
import com.weldaza.fma.core.domain.service.exception.NoValidTokenException
import com.weldaza.fma.core.feature.auth.data.cache.service.AuthCacheService
import com.google.gson.Gson
import com.mindbodyonline.android.auth.okhttp.domain.interactor.result.HttpException
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import auth.mapper.toAccessToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.AuthTokenManager

class PasswordAuthorizationRepositoryImpl(
    private val tokenStorage: AuthCacheService,
    private val identityAuthService: AuthTokenService,
    private val environmentManager: EndpointProvider,
    private val gson: Gson
) : AuthTokenManager {

    /**
     * These are getters rather than stored values, so each request reads whatever endpoint the
     * provider currently exposes.
     */
    private val authScope get() = environmentManager.endpoint.authScope
    private val baseHeader get() = environmentManager.endpoint.baseHeader

    override fun clearToken() = tokenStorage.setToken(null)

    override fun getAccessToken(): AccessToken? = tokenStorage.getToken()

    override suspend fun refreshToken(refreshToken: String?): AccessToken {
        // An explicit argument wins; otherwise the cached token's refresh token is used, and with
        // neither the call fails before any network request.
        val refreshToken = refreshToken
            ?: tokenStorage.getToken()?.refreshToken
            ?: throw NoValidTokenException(
                IllegalStateException("No token stored")
            )
        val accessToken =
            identityAuthService.refreshToken(
                basicAuth = baseHeader,
                refreshToken = refreshToken,
                scope = authScope,
                grantType = "refresh_token"
            ).toAccessToken()
        // The mapped result is stored even when it is null, which clears the cache before the
        // exception below is thrown.
        tokenStorage.setToken(accessToken)
        return accessToken
            ?: throw NoValidTokenException(
                IllegalStateException("No token stored")
            )
    }

    override fun hasValidToken(): Boolean {
        val token = tokenStorage.getToken()
        // This only checks that a token is cached; expiry is not considered.
        return token != null
    }

    override fun observeLoginState(): Flow<Boolean> = tokenStorage.tokenFlow.map { it != null }

    override suspend fun updateCredentials(param: SubscriberLoginParam) {
        try {
            val token = identityAuthService.authenticateToken(
                basicAuth = baseHeader,
                password = param.password,
                username = param.username,
                scope = authScope,
                subscriberId = param.subscriberId,
                grantType = "password"
            )
            // The cache is updated only after both the request and the mapping succeed, so a
            // failure leaves the previous token in place.
            val accessToken = token.toAccessToken()
            tokenStorage.setToken(accessToken)
        } catch (error: VolleyError) {
            // --------------------
            // 1. HTTP RESPONSE
            // --------------------
            val response = error.networkResponse
            // When Volley has no network response, the error becomes an HttpException with code 0
            // and the error's own message.
            val exception: Exception = if (response != null) {

                val rawBody = response.data?.toString(Charsets.UTF_8)
                val statusCode = response.statusCode
                // Without a Content-Type header the type defaults to text/plain, so such a body is
                // never parsed as JSON.
                val contentType = response.headers?.get("Content-Type") ?: "text/plain"

                // Auth JSON error
                when {
                    // Only client errors with a JSON body count as login failures. For example, a
                    // 401 with application/json becomes a LoginAttemptException, while a 500 with
                    // the same body, or a 400 in plain text, becomes an HttpException.
                    rawBody != null && statusCode in 400..499 &&
                            contentType.contains("json") -> {
                        val serverError = gson.fromJson(
                            rawBody,
                            LoginError::class.java
                        )

                        // Gson returns null for an empty body, so that case falls back to an
                        // HttpException carrying the raw text.
                        if (serverError != null) {
                            LoginAttemptException(
                                loginError = serverError,
                                cause = error
                            )
                        } else {
                            HttpException(
                                code = statusCode,
                                contentType = contentType,
                                message = rawBody
                            )
                        }
                    }

                    else -> HttpException(
                        code = statusCode,
                        contentType = contentType,
                        message = rawBody ?: ""
                    )
                }
            } else {
                // --------------------
                // 2. NO HTTP RESPONSE
                // ----------------
                // Generic error
                HttpException(
                    code = 0,
                    contentType = "",
                    message = error.message ?: ""
                )
            }
            throw exception
        } catch (runtimeException: RuntimeException) {
            // Runtime failures from the request or token mapping in the try block are wrapped as
            // NoValidTokenException; exceptions thrown from the Volley handler above are not
            // caught here.
            throw NoValidTokenException(
                IllegalStateException(
                    "No valid token received!",
                    runtimeException
                )
            )
        }
    }
}
