// Stands in for Mindbody's OkHttp OAuth library (com.mindbodyonline.android.auth.okhttp), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.domain.model

import java.util.concurrent.TimeUnit

/**
 * An OAuth access token; [authTime] is when it was issued (epoch millis), so it expires
 * [expiresIn] seconds later.
 */
data class AccessToken(
    val accessToken: String?,
    val expiresIn: Int?,
    val refreshToken: String?,
    val scope: String?,
    val tokenType: String?,
    val authTime: Long = System.currentTimeMillis(),
) {
    val expirationTime: Long get() = authTime + TimeUnit.SECONDS.toMillis((expiresIn ?: 0).toLong())

    /** Whether the token is expired (a token without an access token always is), or will be within [buffer] [unit]s of [now]. */
    fun isExpired(buffer: Long = 0L, unit: TimeUnit = TimeUnit.MILLISECONDS, now: Long = System.currentTimeMillis()): Boolean =
        accessToken.isNullOrBlank() || now + unit.toMillis(buffer) >= expirationTime

    /** Whether the token should be refreshed now: it is expired or expires within the next five minutes. */
    fun needsRefresh(): Boolean = isExpired(buffer = 5L, unit = TimeUnit.MINUTES)

    /** The value of an Authorization header carrying this token. */
    fun authorizationHeader(): String = "${tokenType?.takeIf { it.isNotBlank() } ?: "Bearer"} $accessToken"
}
