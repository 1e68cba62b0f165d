/*
 * Runs an OpenID/OAuth login in another activity and suspends until it returns an authorization
 * response. invoke creates a fresh AuthorizationService, turns the param's provider into an auth
 * intent with it, and passes both to launchAndAwait. launchAndAwait registers AuthResultCallback
 * on the param's activity result registry and then launches the intent. When the result arrives,
 * the callback unregisters the launcher, disposes the service, and parses the result Intent
 * through the companion helpers. It then resumes the suspended call with the response or with a
 * ThirdPartyAuthException.
 */
package com.weldaza.fma.feature.login.domain.interactor

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import com.weldaza.fma.core.data.remote.service.AuthorizationServiceFactory
import com.weldaza.fma.feature.login.domain.interactor.exception.ThirdPartyAuthException
import app.model2.SuspendInvoker
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import app.params.GetOpenIdAuthIntentParam
import app.params.LaunchThirdPartyAuthParam

/**
 * Launches a third-party (OpenID/OAuth) login. Returns an [AuthorizationResponse].
 *
 * Registers a callback on the param's activity result registry to receive the result.
 */
class GetThirdPartyAuthCode(
    private val getOpenIdAuthIntent: GetOpenIdAuthIntent,
    private val authServiceFactory: AuthorizationServiceFactory,
    // Defaults to the standard start-for-result contract.
    private val contract: ActivityResultContract<Intent, ActivityResult> =
        ActivityResultContracts.StartActivityForResult(),
) : SuspendInvoker<LaunchThirdPartyAuthParam, AuthorizationResponse> {

    override suspend fun invoke(param: LaunchThirdPartyAuthParam?): AuthorizationResponse {
        // A null param throws IllegalStateException before any service is created, so there is
        // nothing to dispose.
        checkNotNull(param) { "LaunchThirdPartyAuthParam must not be null" }
        // The same service instance builds the intent and is later disposed by the callback, so
        // each invoke owns exactly one service.
        val authService = authServiceFactory.createAuthorizationService()
        val authIntent = getOpenIdAuthIntent(
            GetOpenIdAuthIntentParam(
                loginAuthService = authService,
                openIdProvider = param.provider,
            )
        )
        // Suspends until the callback resumes the continuation with the response or an exception.
        return launchAndAwait(param, authService, authIntent)
    }

    /**
     * Launches [authIntent] through the param's activity result registry and suspends until
     * the result arrives, at which point it is parsed into an [AuthorizationResponse]
     * (or fails with a [ThirdPartyAuthException]).
     */
    private suspend fun launchAndAwait(
        param: LaunchThirdPartyAuthParam,
        authService: AuthorizationService,
        authIntent: Intent,
    ): AuthorizationResponse = suspendCoroutine { continuation ->
        val callback = AuthResultCallback(authService, continuation)
        // The registration is not tied to a lifecycle, so it stays active until the callback
        // unregisters it.
        val launcher = param.activityResultRegistry.register(
            "ThirdPartyAuth", contract, callback,
        )
        // The launcher must be handed to the callback before launch so the callback can unregister
        // it when the result comes back.
        callback.launcher = launcher
        launcher.launch(authIntent)
    }

    /**
     * Bridges the activity-result callback to the suspended [continuation]. Unregisters the
     * [launcher] and releases the auth service before resuming with the parsed result.
     */
    private class AuthResultCallback(
        private val authService: AuthorizationService,
        private val continuation: Continuation<AuthorizationResponse>,
    ) : ActivityResultCallback<ActivityResult> {

        /**
         * This stays null until launchAndAwait assigns it after registering.
         */
        var launcher: ActivityResultLauncher<Intent>? = null

        override fun onActivityResult(result: ActivityResult) {
            // Cleanup runs before parsing, so it happens whether the result parses or fails.
            launcher?.unregister()
            authService.dispose()
            // runCatching routes any Throwable from parsing to resumeWithException, so the
            // suspended caller always resumes exactly once per result.
            val authResult = runCatching { extractAuthResult(result.data) }
            authResult
                .onSuccess(continuation::resume)
                .onFailure(continuation::resumeWithException)
        }
    }

    companion object {

        // Converts the result data into an AuthorizationResponse or throws a ThirdPartyAuthException.
        private fun extractAuthResult(data: Intent?): AuthorizationResponse {
            // A null Intent, such as when the other activity returns no data, fails at once.
            if (data == null) {
                throw ThirdPartyAuthException("Authorization result data was null")
            } else {
                return when {
                    // A response extra takes precedence, so an Intent carrying both extras is
                    // parsed as a success.
                    data.hasExtra("net.openid.appauth.AuthorizationResponse") -> parseAuthResponse(data)
                    // buildAuthError returns the exception rather than throwing it, and it is
                    // thrown here.
                    data.hasExtra("net.openid.appauth.AuthorizationException") -> throw buildAuthError(data)
                    else -> throw ThirdPartyAuthException("Unknown error")
                }
            }
        }

        private fun parseAuthResponse(data: Intent): AuthorizationResponse {
            try {
                // A null from fromIntent is thrown inside the try, so it is caught below and
                // becomes the cause of an "Error processing auth response" exception.
                val authResponse = AuthorizationResponse.fromIntent(data)
                    ?: throw ThirdPartyAuthException("AuthorizationResponse was null")
                return authResponse
            } catch (t: Throwable) {
                throw ThirdPartyAuthException("Error processing auth response", t)
            }
        }

        private fun buildAuthError(data: Intent): ThirdPartyAuthException {
            try {
                // Parse failures are returned as a wrapped exception rather than thrown, so the
                // caller's throw still sees a ThirdPartyAuthException.
                val authException = AuthorizationException.fromIntent(data)
                return if (authException != null) {
                    ThirdPartyAuthException("Authorization failed", authException)
                } else {
                    ThirdPartyAuthException("AuthorizationException was null")
                }
            } catch (t: Throwable) {
                return ThirdPartyAuthException("Error processing auth response", t)
            }
        }
    }
}
