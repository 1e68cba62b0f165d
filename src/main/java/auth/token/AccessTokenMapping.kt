/*
 * Converts a TokenResponse into an AccessToken and an AccessToken into a domain Token. The issue
 * time is recovered as expiration minus lifetime, and the expiration is rebuilt as issue time plus
 * lifetime.
 */
package auth.token

import auth2.TokenResponse
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import com.mindbodyonline.domain.Token
import java.util.Calendar

fun TokenResponse?.toAccessToken(): AccessToken? {
    val response = this ?: return null
    val token = response.accessToken ?: return null
    // A missing lifetime counts as 0, so the issue time then equals the expiration itself.
    val lifetime = response.expiresIn ?: 0
    // Expiration minus the lifetime gives the time the token was issued
    val issuedAt = response.expiration?.let { expiryCandidate ->
        expiryCandidate.add(Calendar.SECOND, -lifetime)
        expiryCandidate.timeInMillis
    } ?: 0L
    return AccessToken(
        token,
        lifetime,
        response.refreshToken,
        response.scope,
        response.tokenType,
        issuedAt
    )
}

fun AccessToken.toToken(tokenState: Token.TokenState): Token =
    Token(
        accessToken,
        tokenType,
        expiresIn ?: 0,
        refreshToken
    ).apply {
        val now = Calendar.getInstance()
        now.timeInMillis = authTime
        // For example, an authTime of 1,000,000 ms and 3600 seconds give an expiration of
        // 4,600,000 ms.
        now.add(Calendar.SECOND, expiresIn)
        expiration = now
        state = tokenState
    }
