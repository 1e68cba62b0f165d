package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [GetSelectedGymId] use case, backed by the storage registered under the gym ID
 * storage qualifier.
 */
internal object KoinModulesCoreModuleClosure1x44 : (Scope, ParametersHolder) -> GetSelectedGymId {

    /**
     * Uses the same gym ID qualifier as SaveGymIdInteractor, so reader and writer resolve the same
     * storage definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSelectedGymId =
        GetSelectedGymId(
            gymIdStorage = scope.get(qualifier = getGymIdStorageKey())
        )
}
