/*
 * Koin definition supplying BasicAuthorizationRepositoryImpl as the AccessTokenService, backed by
 * cache storage under the anonymous-storage qualifier plus a token service and endpoint provider
 * resolved by type alone.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.BasicAuthorizationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AccessTokenService

internal object KoinModulesNetworkingCoreModuleClosure1x34 :
    Function2<Scope, ParametersHolder, AccessTokenService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccessTokenService {
        return BasicAuthorizationRepositoryImpl(
            authCacheService = scope.get(qualifier = getAnonymousStorageKey()),
            authTokenService = scope.get(),
            endpointProvider = scope.get(),
        )
    }
}
