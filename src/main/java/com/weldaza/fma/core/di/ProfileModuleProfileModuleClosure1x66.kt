/*
 * Builds ClearLocationData from two dependencies fetched from the Koin scope; the parameters
 * holder goes unused.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.ClearLocationData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x66 : (Scope, ParametersHolder) -> ClearLocationData {
    override fun invoke(scope: Scope, it: ParametersHolder): ClearLocationData {
        // Each argument is resolved by the type of its constructor position.
        return ClearLocationData(
            scope.get(),
            scope.get(),
        )
    }
}
