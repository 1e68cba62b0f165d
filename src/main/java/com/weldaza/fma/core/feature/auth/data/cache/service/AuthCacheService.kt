package com.weldaza.fma.core.feature.auth.data.cache.service

import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.TokenStorage
import com.mindbodyonline.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.Flow

/** Keeps one access token and lets callers observe it. */
interface AuthCacheService : TokenStorage {

    override fun getToken(): AccessToken?

    override fun setToken(value: AccessToken?)

    override val tokenFlow: Flow<AccessToken?>
}
