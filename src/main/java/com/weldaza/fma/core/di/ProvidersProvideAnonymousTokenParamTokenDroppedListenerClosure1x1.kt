package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import com.mindbodyonline.android.auth.okhttp.domain.interactor.param.AnonymousTokenStorage
import kotlinx.coroutines.CoroutineScope

// Fetches a fresh anonymous token and stores it once the current one was dropped.
internal class ProvidersProvideAnonymousTokenParamTokenDroppedListenerClosure1x1(
    private val getAnonymousToken: GetAnonymousToken,
    private val anonymousTokenStorage: AnonymousTokenStorage,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The fetch runs first and setToken only runs once it returns, so a failed fetch leaves
        // the stored token unchanged.
        anonymousTokenStorage.setToken(getAnonymousToken())
    }
}
