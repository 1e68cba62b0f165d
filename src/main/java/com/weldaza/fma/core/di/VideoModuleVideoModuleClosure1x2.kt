/*
 * Builds UpdateLastKnownVideoState with a virtualWellnessRepository resolved from the scope by
 * type; the player view model definition then takes an updateLastKnownVideoState argument from the
 * scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.UpdateLastKnownVideoState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x2 : (Scope, ParametersHolder) -> UpdateLastKnownVideoState {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateLastKnownVideoState =
        UpdateLastKnownVideoState(
            virtualWellnessRepository = scope.get(),
        )
}
