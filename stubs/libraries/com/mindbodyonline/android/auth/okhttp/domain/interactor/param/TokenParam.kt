// Stands in for Mindbody's OkHttp OAuth library (com.mindbodyonline.android.auth.okhttp), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.domain.interactor.param

import com.mindbodyonline.android.auth.okhttp.domain.interactor.result.HttpException
import com.mindbodyonline.android.auth.okhttp.domain.interactor.result.TokenErrorResult
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import com.mindbodyonline.android.auth.okhttp.domain.model.RefreshTokenGrant
import com.mindbodyonline.android.auth.okhttp.domain.model.TokenGrant
import java.io.IOException
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import okhttp3.Response

/** Builds the grant used to replace an outdated (or missing) token. */
fun interface RefreshTokenGrantFactory {
    fun create(outdatedToken: AccessToken?): TokenGrant
}

/** Gives the credentials to get a token with when there is none to refresh. */
fun interface TokenGrantProvider {
    fun credentialsFor(outdatedToken: AccessToken?): TokenGrant
}

/**
 * How an authenticated client gets, refreshes and drops its tokens: a token is refreshed
 * [refreshBuffer] [refreshBufferUnits] before it expires.
 */
class TokenParam(
    val clientConfiguration: ClientConfiguration,
    val anonymousUserTokenStorage: TokenStorage,
    val tokenDroppedListener: () -> Unit,
    val refreshBuffer: Long,
    val refreshBufferUnits: TimeUnit,
    val refreshTokenGrantFactory: RefreshTokenGrantFactory = defaultRefreshTokenGrantFactory(clientConfiguration),
    val tokenErrorHandler: (Exception) -> TokenErrorResult = defaultTokenErrorHandler(),
    val resourceErrorHandler: (Response) -> Boolean = combinedResourceErrorHandler(
        unauthorizedResourceErrorHandler(),
        forbiddenResourceErrorHandler(),
    ),
) {
    /** A param whose tokens are granted from fixed credentials rather than refreshed. */
    constructor(
        clientConfiguration: ClientConfiguration,
        anonymousUserTokenStorage: TokenStorage,
        tokenDroppedListener: () -> Unit,
        refreshBuffer: Long,
        refreshBufferUnits: TimeUnit,
        tokenGrantProvider: TokenGrantProvider,
    ) : this(
        clientConfiguration,
        anonymousUserTokenStorage,
        tokenDroppedListener,
        refreshBuffer,
        refreshBufferUnits,
        RefreshTokenGrantFactory { tokenGrantProvider.credentialsFor(it) },
    )

    fun needsRefresh(token: AccessToken?): Boolean = token == null || token.isExpired(refreshBuffer, refreshBufferUnits)
}

/** Refreshes with the outdated token's refresh token, in the outdated token's scope. */
fun defaultRefreshTokenGrantFactory(clientConfiguration: ClientConfiguration): RefreshTokenGrantFactory =
    RefreshTokenGrantFactory { outdatedToken ->
        val refreshToken = outdatedToken?.refreshToken?.takeIf { it.isNotBlank() }
            ?: throw IllegalStateException("No refresh token to refresh with at ${clientConfiguration.tokenGrantUrl}")
        RefreshTokenGrant(refreshToken, outdatedToken.scope)
    }

/** Network failures keep the token; a grant the server refuses (4xx) drops it. */
fun defaultTokenErrorHandler(): (Exception) -> TokenErrorResult = { exception ->
    when {
        exception is HttpException && exception.code in 400..499 -> TokenErrorResult.DropToken
        exception is IOException -> TokenErrorResult.Ignore
        else -> TokenErrorResult.Ignore
    }
}

/** A resource response that means the token was not accepted. */
fun unauthorizedResourceErrorHandler(): (Response) -> Boolean = { it.code == HttpURLConnection.HTTP_UNAUTHORIZED }

fun forbiddenResourceErrorHandler(): (Response) -> Boolean = { it.code == HttpURLConnection.HTTP_FORBIDDEN }

fun combinedResourceErrorHandler(vararg handlers: (Response) -> Boolean): (Response) -> Boolean =
    { response -> handlers.any { it(response) } }
