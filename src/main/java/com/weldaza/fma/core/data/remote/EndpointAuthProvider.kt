package com.weldaza.fma.core.data.remote

import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenGrantProvider
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import com.mindbodyonline.connect.utils.Endpoint
import com.mindbodyonline.android.auth.okhttp.domain.model.PasswordTokenGrant
import com.mindbodyonline.android.auth.okhttp.domain.model.TokenGrant

/**
 * [TokenGrantProvider] that always answers with the fixed API user credentials,
 * scoped to the [Endpoint]'s auth scope. The outdated token is not used.
 */
class EndpointAuthProvider(
    private val endpoint: Endpoint
) : TokenGrantProvider {
    /**
     * The outdated token is ignored, so every renewal is a fresh password grant; only the scope
     * differs between endpoints.
     */
    override fun credentialsFor(outdatedToken: AccessToken?): TokenGrant {
        return PasswordTokenGrant(API_USERNAME, API_PASSWORD, endpoint.authScope)
    }

    /**
     * Shared by every instance regardless of endpoint.
     */
    companion object {
        const val API_USERNAME = "api_user"
        const val API_PASSWORD = "<API_PASSWORD>"
    }
}
