/*
 * Wraps the ApiClient resolved from the scope in a new LocationService, so the service uses
 * whatever ApiClient the scope supplies.
 */
package com.weldaza.fma.core.di

import api.ApiClient
import api.LocationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x8 : Function2<Scope, ParametersHolder, LocationService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LocationService = LocationService(
        scope.get<ApiClient>(qualifier = null, parameters = null)
    )
}
