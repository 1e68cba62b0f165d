/*
 * Builds GetHasConsumerIdentity from two untyped scope.get calls. Koin picks each dependency by
 * the constructor parameter type in that position and creates it lazily on the first request.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetHasConsumerIdentity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x20 : (Scope, ParametersHolder) -> GetHasConsumerIdentity {
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetHasConsumerIdentity =
        GetHasConsumerIdentity(
            scope.get(),
            scope.get()
        )
}
