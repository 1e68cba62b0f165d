/*
 * Builds GetUserBusinessLink from two scope lookups inferred from its constructor. The parameters
 * holder is ignored, so any arguments passed at get time have no effect.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetUserBusinessLink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x14 : (Scope, ParametersHolder) -> GetUserBusinessLink {
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetUserBusinessLink =
        GetUserBusinessLink(
            scope.get(),
            scope.get()
        )
}
