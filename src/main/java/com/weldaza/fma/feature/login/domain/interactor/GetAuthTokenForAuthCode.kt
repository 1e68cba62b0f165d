/*
 * Wraps AppAuth's callback-based token request as a suspend call that exchanges an authorization
 * response's code for a token. Each call creates its own authorization service and suspends until
 * the callback delivers a response or an error. It then disposes that service in `finally`,
 * whether the exchange succeeded or threw. A null parameter fails immediately with
 * `IllegalStateException`.
 */
package com.weldaza.fma.feature.login.domain.interactor

import app.model2.SuspendInvoker
import autherror.mapAuthorizationException
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import com.weldaza.fma.core.data.remote.service.AuthorizationServiceFactory
import com.weldaza.fma.feature.login.domain.interactor.exception.ThirdPartyAuthException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.ClientSecretBasic
import net.openid.appauth.TokenResponse

/**
 * Exchanges the authorization code of an [AuthorizationResponse] for a token
 * (`grant_type=authorization_code`), authenticating the app's OAuth client with a Basic header.
 */
class GetAuthTokenForAuthCode(
    private val authServiceFactory: AuthorizationServiceFactory,
    private val clientConfiguration: ClientConfiguration
) : SuspendInvoker<AuthorizationResponse, TokenResponse> {

    /**
     * The parameter is nullable only because of the `SuspendInvoker` signature. `checkNotNull`
     * rejects null before any service is created.
     */
    override suspend fun invoke(param: AuthorizationResponse?): TokenResponse {
        checkNotNull(param) { "AuthorizationResponse must not be null" }
        // A new service is made for each call and released after the callback resumes the
        // coroutine.
        val authService = authServiceFactory.createAuthorizationService()
        return try {
            // `suspendCoroutine` waits for the single callback. A response resumes normally, an
            // exception is rethrown after passing through `mapAuthorizationException`, and the
            // case with neither becomes a `ThirdPartyAuthException`.
            suspendCoroutine { continuation ->
                authService.performTokenRequest(
                    param.createTokenExchangeRequest(),
                    ClientSecretBasic(clientConfiguration.clientSecret)
                ) { response, exception ->
                    when {
                        response != null -> continuation.resume(response)
                        exception != null -> continuation.resumeWithException(
                            mapAuthorizationException(exception, "Error exchanging the authorization code")
                        )
                        else -> continuation.resumeWithException(
                            ThirdPartyAuthException("Token request returned empty response")
                        )
                    }
                }
            }
        } finally {
            // Runs after both success and failure, so a failed exchange does not leave the service
            // undisposed.
            authService.dispose()
        }
    }
}
