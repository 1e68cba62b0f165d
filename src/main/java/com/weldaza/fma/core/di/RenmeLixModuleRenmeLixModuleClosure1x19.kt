/*
 * Builds GetProfileTypeInteractor, which belongs to the profile feature, with one dependency
 * resolved by inferred type. As a single, the same instance is handed to every consumer that
 * requests it.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetProfileTypeInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RenmeLixModuleRenmeLixModuleClosure1x19 : (Scope, ParametersHolder) -> GetProfileTypeInteractor {
    @Suppress("UNUSED_PARAMETER")
    override operator fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetProfileTypeInteractor =
        GetProfileTypeInteractor(
            scope.get()
        )
}
