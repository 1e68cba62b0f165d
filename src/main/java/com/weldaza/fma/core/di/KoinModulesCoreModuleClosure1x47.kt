/*
 * Koin definition lambda composing the selected gym info use case from two scope-resolved use
 * cases.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [GetSelectedGymInfo] use case.
 */
internal object KoinModulesCoreModuleClosure1x47 : (Scope, ParametersHolder) -> GetSelectedGymInfo {

    /**
     * Both dependencies are resolved by type, so their definitions must exist in the graph.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSelectedGymInfo =
        GetSelectedGymInfo(
            getSelectedGymId = scope.get(),
            getGymInfo = scope.get()
        )
}
