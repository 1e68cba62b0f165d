/*
 * Builds GetUserRegion from three dependencies resolved in the Koin scope, and ignores the
 * caller's parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetUserRegion
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x70 : (Scope, ParametersHolder) -> GetUserRegion {
    override fun invoke(scope: Scope, it: ParametersHolder): GetUserRegion {
        // Each get() takes its type from the matching constructor parameter.
        return GetUserRegion(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
