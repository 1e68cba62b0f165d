/*
 * Builds GetSelectedUserBusinessLink from two scope lookups. Kotlin infers each lookup's type from
 * the constructor parameter in that position, so the argument order must follow the constructor.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedUserBusinessLink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x11 : (Scope, ParametersHolder) -> GetSelectedUserBusinessLink {
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetSelectedUserBusinessLink =
        GetSelectedUserBusinessLink(
            scope.get(),
            scope.get()
        )
}
