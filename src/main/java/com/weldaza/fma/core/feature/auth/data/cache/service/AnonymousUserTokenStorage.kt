/*
 * Layers a user token store over an anonymous one. Reads prefer the user token and fall back to
 * the anonymous token, while writes touch only the user store.
 */
package com.weldaza.fma.core.feature.auth.data.cache.service

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AnonymousUserTokenStorage(
    private val anonymousAccessTokenStorage: AuthCacheService,
    private val userAccessTokenStorage: AuthCacheService
) : AuthCacheService {

    override fun getToken(): AccessToken? =
        userAccessTokenStorage.getToken() ?: anonymousAccessTokenStorage.getToken()

    override fun setToken(value: AccessToken?) {
        userAccessTokenStorage.setToken(value)
    }

    /**
     * The anonymous token is read only when the user flow emits, so an anonymous change alone
     * emits nothing.
     */
    override val tokenFlow: Flow<AccessToken?>
        get() = userAccessTokenStorage.tokenFlow.map { it ?: anonymousAccessTokenStorage.getToken() }
}
