/*
 * Returns the anonymous access token. It reads the cache first, unless the caller asks for the
 * network or passes caching options. Otherwise it fetches a new token with the API user's password
 * grant and stores it, unless the caller asked to skip caching.
 */
package com.weldaza.fma.core.data

import auth.mapper.toAccessToken
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import com.weldaza.fma.core.data.remote.AuthTokenService
import com.weldaza.fma.core.data.remote.EndpointAuthProvider
import com.weldaza.fma.core.data.remote.EndpointProvider
import com.weldaza.fma.core.feature.auth.data.cache.service.AuthCacheService
import repository.AccessTokenService
import repository.DataSource

/**
 * Anonymous (API user) token: kept in [authCacheService] and requested again from the identity server with
 * the API user's password grant when there is none, or when the caller asks for the network.
 */
class BasicAuthorizationRepositoryImpl(
    private val authCacheService: AuthCacheService,
    private val authTokenService: AuthTokenService,
    private val endpointProvider: EndpointProvider,
) : AccessTokenService {

    override suspend fun retrieveToken(source: DataSource?): AccessToken {
        // A null source, or any DataSource other than NetworkSource or CachingOptions, checks the
        // cache first. Those two types always go to the server.
        val useCache = source !is DataSource.NetworkSource && source !is DataSource.CachingOptions
        if (useCache) {
            // A cache miss (a null token) falls through to the network request.
            authCacheService.getToken()?.let { return it }
        }
        val endpoint = endpointProvider.endpoint
        // Any failure in the request or in toAccessToken goes straight to the caller, and the
        // cache is left unchanged.
        val token = authTokenService.authenticateToken(
            basicAuth = endpoint.baseHeader,
            username = EndpointAuthProvider.API_USERNAME,
            password = EndpointAuthProvider.API_PASSWORD,
            scope = endpoint.authScope,
            grantType = GRANT_TYPE_PASSWORD
        ).toAccessToken()
        // The token is cached for every source except a CachingOptions whose skipCaching is true.
        // So a NetworkSource call also refreshes the cache, while skipCaching returns a fresh
        // token that is not saved.
        if (source !is DataSource.CachingOptions || !source.skipCaching) {
            authCacheService.setToken(token)
        }
        return token
    }

    companion object {
        private const val GRANT_TYPE_PASSWORD = "password"
    }
}
