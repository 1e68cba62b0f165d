/*
 * Builds PurgePasses from two dependencies looked up in the Koin scope, without reading the
 * caller's parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.PurgePasses
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x63 : (Scope, ParametersHolder) -> PurgePasses {
    override fun invoke(scope: Scope, it: ParametersHolder): PurgePasses {
        // Both arguments are resolved, in order, before the constructor runs.
        return PurgePasses(
            scope.get(),
            scope.get(),
        )
    }
}
