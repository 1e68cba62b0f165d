package com.weldaza.fma.core.feature.auth.data.cache.service

import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow

/** Keeps one access token and lets callers observe it. */
interface AuthCacheService {

    fun getToken(): AccessToken?

    fun setToken(value: AccessToken?)

    val tokenFlow: Flow<AccessToken?>

    fun accessToken(): AccessToken? = getToken()

    fun accessTokenFlow(): Flow<AccessToken?> = tokenFlow
}
