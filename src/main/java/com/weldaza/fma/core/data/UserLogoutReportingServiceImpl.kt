/*
 * Pairs the most recently set access token with the next logout request and emits one logout event
 * carrying metadata read from that token. setAccessToken stores the token with the current time in
 * one state flow, and logout stores reason and source in another. observeSession combines metadata
 * derived from the token state with the logout state, emits once both are present, then clears
 * both.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.authentication.domain.interactor.parseIdentityJwtPayload
import com.weldaza.fma.feature.profile.domain.param.LogoutReason
import com.google.gson.Gson
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import mapper.toProfile
import app.model2.UserLogoutEvent
import repository.SessionManager

internal class UserLogoutReportingServiceImpl(
    private val gson: Gson,
) : SessionManager {

    /**
     * Pending logout reason and source; null means no logout is waiting to be reported.
     */
    private val logoutState = MutableStateFlow<Pair<LogoutReason, UserLogoutEvent.LogoutSource>?>(null)
    /**
     * The instant captured in setAccessToken travels with the token and becomes the event's
     * loggedOutAt.
     */
    private val tokenState = MutableStateFlow<Pair<Instant, AccessToken>?>(null)

    private data class UserTokenMetadata(
        val loggedOutAt: Instant,
        val tokenIssuedAt: Instant,
        val userId: IdentityUserId?,
        val tokenSignature: String,
        val tokenExpiration: Instant,
        val tokenType: String,
    )

    private fun metadataFlow() =
        tokenState.map { stateTokenPair ->
            val (loggedOutAt, accessToken) = stateTokenPair ?: return@map null
            val payload = accessToken.parseIdentityJwtPayload(gson)
            val userId = payload.toProfile()?.id
            // The issued-at claim is read as epoch seconds; when it is absent or non-numeric, for
            // example "abc", toLongOrNull gives null and authTime is used instead.
            val issuedAt = Instant.ofEpochSecond(
                payload?.issuedAt?.toLongOrNull() ?: accessToken.authTime
            )
            // The expiry claim is epoch seconds, but the fallback expirationTime is read as epoch
            // milliseconds.
            val tokenExpiry = payload?.expiresAt?.toLongOrNull()?.let {
                Instant.ofEpochSecond(it)
            } ?: Instant.ofEpochMilli(accessToken.expirationTime)
            // The third segment of the JWT is its signature
            val signature = accessToken
                .accessToken
                ?.split(".")
                ?.getOrNull(2)
                .orEmpty()
            // A missing token type becomes an empty string rather than null.
            val type = accessToken.tokenType.orEmpty()
            UserTokenMetadata(
                loggedOutAt = loggedOutAt,
                tokenIssuedAt = issuedAt,
                userId = userId,
                tokenSignature = signature,
                tokenExpiration = tokenExpiry,
                tokenType = type,
            )
        }

    override fun setAccessToken(token: AccessToken) {
        tokenState.value = Instant.now() to token
    }

    override fun logout(
        logoutReason: LogoutReason,
        source: UserLogoutEvent.LogoutSource,
    ) {
        logoutState.value = logoutReason to source
    }

    /**
     * Each call builds its own metadataFlow, but all of them read and reset the same two shared
     * state flows.
     */
    override fun observeSession(): Flow<UserLogoutEvent> =
        combine(metadataFlow(), logoutState) { metadata, pair ->
            if (metadata == null || pair == null) return@combine null
            val (logoutReason, source) = pair
            // Reset both states so each logout is reported only once
            tokenState.value = null
            logoutState.value = null
            return@combine UserLogoutEvent(
                loggedOutAt = metadata.loggedOutAt,
                tokenIssuedAt = metadata.tokenIssuedAt,
                userId = IdentityUserId.orEmpty(metadata.userId),
                logoutReason = logoutReason,
                source = source,
                tokenSignature = metadata.tokenSignature,
                tokenExpiration = metadata.tokenExpiration
            )
        }.filterNotNull()
}
