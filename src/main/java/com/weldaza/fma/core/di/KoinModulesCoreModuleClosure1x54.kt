/*
 * Creates a BuildUriWithNonce whose only dependency, an ExchangeNonce, is resolved from the scope,
 * so an ExchangeNonce definition must be registered too; parametersHolder is unused.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.BuildUriWithNonce
import com.weldaza.fma.feature.video.domain.interactor.ExchangeNonce
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x54 : Function2<Scope, ParametersHolder, BuildUriWithNonce> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): BuildUriWithNonce = BuildUriWithNonce(
        exchangeNonce = scope.get<ExchangeNonce>(qualifier = null, parameters = null),
    )
}
