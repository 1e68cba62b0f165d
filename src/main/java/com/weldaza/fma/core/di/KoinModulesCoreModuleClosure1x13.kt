/*
 * Koin definition that builds LocationInteractor. The GlobalSettingsService becomes its location
 * repository and GetOwnerId its owner-id provider. Both are resolved unqualified from the scope,
 * where coreModule registers them as singletons.
 */
package com.weldaza.fma.core.di

import app.counter.GetOwnerId
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.GlobalSettingsService

internal object KoinModulesCoreModuleClosure1x13 :
    Function2<Scope, ParametersHolder, LocationInteractor> {
    override fun invoke(p1: Scope, p2: ParametersHolder): LocationInteractor =
        LocationInteractor(
            locationRepository = p1.get<GlobalSettingsService>(),
            ownerIdProvider = p1.get<GetOwnerId>(),
        )
}
