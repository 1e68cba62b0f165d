/*
 * Supplies an ApiServiceFactory wrapped around the ApiClient resolved from the Koin scope with no
 * qualifier, so a default ApiClient definition must exist.
 */
package com.weldaza.fma.core.di

import api.ApiClient
import api.ApiServiceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x2 : Function2<Scope, ParametersHolder, ApiServiceFactory> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ApiServiceFactory {
        return ApiServiceFactory(scope.get(ApiClient::class, null, null))
    }
}
