package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.PasswordAuthorizationRepositoryImpl
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AuthTokenManager

internal object KoinModulesNetworkingCoreModuleClosure1x32 : Function2<Scope, ParametersHolder, AuthTokenManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthTokenManager {
        return PasswordAuthorizationRepositoryImpl(
            authStorage = scope.get(qualifier = getUserStorageKey()),
            authTokenService = scope.get(),
            endpointProvider = scope.get(),
            gson = scope.get(),
        )
    }
}
