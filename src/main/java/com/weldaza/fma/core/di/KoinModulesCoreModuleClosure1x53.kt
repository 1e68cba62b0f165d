/*
 * Creates an ExchangeNonce for Koin from three instances resolved in the given scope;
 * parametersHolder is ignored, so parameters passed at lookup time never change the result.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.login.domain.interactor.RefreshAccessToken
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import com.weldaza.fma.feature.video.domain.interactor.ExchangeNonce
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import videos.VirtualWellnessRepository

internal object KoinModulesCoreModuleClosure1x53 : Function2<Scope, ParametersHolder, ExchangeNonce> {
    /**
     * The arguments are positional, so their order must match the ExchangeNonce constructor's
     * parameter order.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ExchangeNonce = com.weldaza.fma.feature.video.domain.interactor.ExchangeNonce(
        scope.get<GetUserLoginStatus>(qualifier = null, parameters = null),
        scope.get<RefreshAccessToken>(qualifier = null, parameters = null),
        scope.get<VirtualWellnessRepository>(qualifier = null, parameters = null),
    )
}
