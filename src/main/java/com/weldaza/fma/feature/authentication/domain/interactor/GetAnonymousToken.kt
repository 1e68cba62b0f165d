/*
 * Returns an anonymous access token. It reads one through the token service's default
 * retrieveToken call, and if that token expires within ten minutes, it fetches a fresh one with
 * NetworkOnlySource instead.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import java.util.concurrent.TimeUnit
import repository.AccessTokenService
import repository.DataSource
import app.model2.SuspendInvoker

@StabilityInferred(parameters = 0)
class GetAnonymousToken constructor(
    private val repository: AccessTokenService
) : SuspendInvoker<Unit, AccessToken> {
    override suspend fun invoke(param: Unit?): AccessToken {
        val token = repository.retrieveToken()
        val timeNowMs = System.currentTimeMillis()
        // With the 600000 ms threshold, a token expiring exactly ten minutes from now is kept
        // because of the >=, while one expiring in nine minutes is refetched.
        return if (token.expirationTime >= (timeNowMs + REFRESH_THRESHOLD_MS)) {
            token
        } else {
            val refreshToken =
                repository.retrieveToken(DataSource.NetworkOnlySource)
            refreshToken
        }
    }

    companion object {
        // Tokens expiring sooner than this are fetched again from the network
        private val REFRESH_THRESHOLD_MS: Long =
            TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES)
    }
}
