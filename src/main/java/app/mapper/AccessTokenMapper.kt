/*
 * Converts an AppAuth token response into the app's AccessToken, turning the absolute expiry into
 * remaining seconds; the object only delegates to the extension.
 */
package app.mapper

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import java.util.concurrent.TimeUnit
import net.openid.appauth.TokenResponse

/**
 * Seconds until the access token expires; zero when no expiration time is set.
 */
fun TokenResponse.expiresIn(): Int {
    val now = System.currentTimeMillis()
    val exp = accessTokenExpirationTime ?: now
    // Conversion truncates toward zero, so 1,999 ms left gives 1, and an expiry already passed
    // gives a negative count.
    return TimeUnit.MILLISECONDS.toSeconds(exp - now).toInt()
}

fun TokenResponse.toAccessToken(): AccessToken =
    AccessToken(
        this.accessToken,
        this.expiresIn(),
        this.refreshToken,
        this.scope,
        this.tokenType
    )

object AccessTokenMapper {
    fun toAccessToken(tokenResponse: TokenResponse): AccessToken = tokenResponse.toAccessToken()
}
