/*
 * Koin definition that wires OAuthTokenService as the AuthTokenService, resolving its data service
 * by inferred type and its environment manager explicitly as an EndpointProvider.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.AuthTokenService
import com.weldaza.fma.core.data.remote.EndpointProvider
import com.weldaza.fma.core.data.remote.service.OAuthTokenService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesNetworkingCoreModuleClosure1x31 : Function2<Scope, ParametersHolder, AuthTokenService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthTokenService {
        // The explicit EndpointProvider type argument decides which definition is looked up,
        // whatever the parameter's declared type.
        return OAuthTokenService(
            mbDataService = scope.get(),
            environmentManager = scope.get<EndpointProvider>()
        )
    }
}
