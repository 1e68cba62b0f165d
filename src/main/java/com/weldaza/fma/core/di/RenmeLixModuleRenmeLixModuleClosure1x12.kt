/*
 * Builds GetPrimaryUserBusinessLink from three untyped scope.get calls. Changing the constructor's
 * parameter types therefore changes which definitions are fetched, even though nothing in this
 * file is edited.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.GetPrimaryUserBusinessLink
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x12 : (Scope, ParametersHolder) -> GetPrimaryUserBusinessLink {
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetPrimaryUserBusinessLink =
        GetPrimaryUserBusinessLink(
            scope.get(),
            scope.get(),
            scope.get()
        )
}
