/*
 * Holds either the access token on success or the exception that prevented obtaining one.
 */
package auth.result

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken

sealed class TokenResult {
    data class Success(val accessToken: AccessToken) : TokenResult()

    data class Failure(val exception: Exception) : TokenResult()
}
