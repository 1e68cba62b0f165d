package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.SaveGymIdInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [SaveGymIdInteractor] use case, backed by the storage registered under the gym ID
 * storage qualifier.
 */
internal object KoinModulesCoreModuleClosure1x45 : (Scope, ParametersHolder) -> SaveGymIdInteractor {

    /**
     * Must keep the same qualifier as GetSelectedGymId; changing one key alone splits writer and
     * reader apart.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveGymIdInteractor =
        SaveGymIdInteractor(
            gymIdStorage = scope.get(qualifier = getGymIdStorageKey())
        )
}
