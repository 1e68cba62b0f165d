/*
 * Koin definition returning PasswordAuthorizationRepositoryImpl as the AuthTokenManager; three of
 * its four dependencies are resolved by inferred type, and only token storage by qualifier.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.PasswordAuthorizationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AuthTokenManager

internal object KoinModulesNetworkingCoreModuleClosure1x32 : Function2<Scope, ParametersHolder, AuthTokenManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthTokenManager {
        // Token storage uses the user-storage qualifier, a definition kept apart from the
        // anonymous-storage one given to the AccessTokenService.
        return PasswordAuthorizationRepositoryImpl(
            tokenStorage = scope.get(qualifier = getUserStorageKey()),
            identityAuthService = scope.get(),
            environmentManager = scope.get(),
            gson = scope.get(),
        )
    }
}
