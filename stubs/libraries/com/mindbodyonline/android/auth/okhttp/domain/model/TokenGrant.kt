// Stands in for Mindbody's OkHttp OAuth library (com.mindbodyonline.android.auth.okhttp), written from this app's callers.
package com.mindbodyonline.android.auth.okhttp.domain.model

/** The form parameters of an OAuth token request. */
interface TokenGrant {
    fun parameters(): Map<String, Any>
}

class PasswordTokenGrant(
    private val username: String,
    private val password: String,
    private val scope: String,
) : TokenGrant {
    override fun parameters(): Map<String, Any> = mapOf(
        "grant_type" to "password",
        "username" to username,
        "password" to password,
        "scope" to scope,
    )
}

class RefreshTokenGrant(
    private val refreshToken: String,
    private val scope: String?,
) : TokenGrant {
    override fun parameters(): Map<String, Any> = buildMap {
        put("grant_type", "refresh_token")
        put("refresh_token", refreshToken)
        scope?.let { put("scope", it) }
    }
}
