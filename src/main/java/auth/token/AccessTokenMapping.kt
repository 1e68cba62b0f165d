package auth.token

import ae.TokenResponse
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import com.mindbodyonline.domain.Token
import java.util.Calendar

fun TokenResponse?.toAccessToken(): AccessToken? {
    return this?.let {
        // Expiration minus the lifetime gives the time the token was issued
        val now = expiration?.let { expiryCandidate ->
            expiryCandidate.add(Calendar.SECOND, -expiresIn)
            expiryCandidate.timeInMillis
        } ?: 0L
        return AccessToken(
            accessToken,
            expiresIn,
            refreshToken,
            scope,
            tokenType,
            now
        )
    }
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
        now.add(Calendar.SECOND, expiresIn)
        expiration = now
        state = tokenState
    }
