/*
 * Koin definition lambda creating the gym info use case around a repository resolved from the
 * scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetGymInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [GetGymInfo] use case.
 */
internal object KoinModulesCoreModuleClosure1x46 : (Scope, ParametersHolder) -> GetGymInfo {

    /**
     * Parameters are ignored, and the repository comes from its registered type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetGymInfo =
        GetGymInfo(
            repository = scope.get()
        )
}
