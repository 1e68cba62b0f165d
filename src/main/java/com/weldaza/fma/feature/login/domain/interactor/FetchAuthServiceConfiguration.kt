/*
 * Turns AppAuth's asynchronous OpenID Connect discovery request into a suspending call that yields
 * the server's AuthorizationServiceConfiguration. invoke suspends the coroutine, and
 * fetchConfiguration starts the fetch from the discovery URI, which is built once at construction.
 * onConfigurationResult then resumes that same continuation with either the configuration or an
 * exception. A throw while starting the fetch, an error reported to the callback and a missing
 * configuration all reach the caller as exceptions.
 */
package com.weldaza.fma.feature.login.domain.interactor

import android.net.Uri
import androidx.compose.runtime.internal.StabilityInferred
import autherror.mapAuthorizationException
import net.openid.appauth.connectivity.ConnectionBuilder as AuthConnectionBuilder
import app.model2.SuspendInvoker
import com.weldaza.fma.feature.login.domain.interactor.exception.ThirdPartyAuthException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration

@StabilityInferred(parameters = 0)
class FetchAuthServiceConfiguration(
    authBaseUrl: Uri,
    private val connectionBuilder: AuthConnectionBuilder
) : SuspendInvoker<Unit, AuthorizationServiceConfiguration> {

    /**
     * Appends the two discovery path segments to the base, so a base path /realm becomes
     * /realm/.well-known/openid-configuration.
     */
    private val configurationUri: Uri = authBaseUrl
        .buildUpon()
        .appendPath(".well-known")
        .appendPath("openid-configuration")
        .build()

    override suspend fun invoke(param: Unit?): AuthorizationServiceConfiguration =
        suspendCoroutine { cont ->
            try {
                fetchConfiguration(cont)
            }
            catch (e: Throwable) {
                cont.resumeWithException(
                    ThirdPartyAuthException("Error fetching Auth Service Configuration", e)
                )
            }
        }

    private fun fetchConfiguration(continuation: Continuation<AuthorizationServiceConfiguration>) {
        AuthorizationServiceConfiguration.fetchFromUrl(
            configurationUri,
            { config, e -> onConfigurationResult(continuation, config, e) },
            connectionBuilder
        )
    }

    private fun onConfigurationResult(
        continuation: Continuation<AuthorizationServiceConfiguration>,
        config: AuthorizationServiceConfiguration?,
        e: AuthorizationException?
    ) {
       // The error is checked before the configuration, so a reported exception wins even if a
       // configuration came with it; the empty-response exception is raised only when both are
       // null.
       when {
           e != null -> continuation.resumeWithException(
               mapAuthorizationException(e, "Error fetching Auth Service Configuration")
           )
           config == null -> continuation.resumeWithException(
               ThirdPartyAuthException("OpenId configuration request returned empty response")
           )
           else -> continuation.resume(config)
       }
    }
}
