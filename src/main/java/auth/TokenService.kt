package auth

import com.mindbodyonline.android.auth.okhttp.domain.model.ClientConfiguration
import grant.TokenGrant
import tokenresult.TokenResult

interface TokenService {
    fun fetchToken(
        tokenGrant: TokenGrant,
        clientConfiguration: ClientConfiguration
    ): TokenResult
}
