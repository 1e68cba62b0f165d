package com.weldaza.fma.core.data.remote

import com.mindbodyonline.android.auth.okhttp.data.remote.result.OAuthAccessToken

/**
 * Both calls suspend and yield the same token type. Kotlin forbids overrides from redeclaring
 * default values, so subscriberId defaults to null for every implementation.
 */
interface AuthTokenService {

    /**
     * Retrieves an OAuth access token using a refresh token.
     *
     * @param basicAuth The Basic Auth Authorization string.
     * @param refreshToken The OAuth Token needed for refresh
     * @param scope The OAuth scope (which determines the access)
     * @param grantType The OAuth GrantType
     * @return The access token object, containing the token and details.
     */
    suspend fun refreshToken(
        basicAuth: String,
        refreshToken: String,
        scope: String,
        grantType: String
    ): OAuthAccessToken

    /**
     * Authenticates a user by the login information.
     *
     * @param basicAuth The Basic Auth Authorization string.
     * @param username The user's username.
     * @param password The user's password.
     * @param scope The OAuth scope (which determines the access)
     * @param grantType The OAuth GrantType
     * @param subscriberId The optional ID of the subscriber.
     * @return The access token object, containing the token and details
     */
    suspend fun authenticateToken(
        basicAuth: String,
        username: String,
        password: String,
        scope: String,
        grantType: String,
        subscriberId: Long? = null
    ): OAuthAccessToken
}
