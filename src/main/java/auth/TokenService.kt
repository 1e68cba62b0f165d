/*
 * Defines the one operation that exchanges a token grant and client configuration for a token
 * result.
 */
package auth

import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import com.mindbodyonline.android.auth.okhttp.domain.model.TokenGrant
import auth.result.TokenResult

interface TokenService {
    fun fetchToken(
        tokenGrant: TokenGrant,
        clientConfiguration: ClientConfiguration
    ): TokenResult
}
