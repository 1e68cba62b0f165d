/*
 * Builds GetActivePasses from three dependencies resolved in the Koin scope, and ignores the
 * caller's parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetActivePasses
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x61 : (Scope, ParametersHolder) -> GetActivePasses {
    override fun invoke(scope: Scope, it: ParametersHolder): GetActivePasses {
        // If no definition matches an argument's type, Koin throws here and nothing is built.
        return GetActivePasses(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
