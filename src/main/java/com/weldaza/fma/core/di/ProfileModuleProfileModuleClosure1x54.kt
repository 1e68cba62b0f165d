/*
 * Binds GetUserLoginStatus to a single AuthTokenManager resolved from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AuthTokenManager

/**
 * Koin definition for [GetUserLoginStatus] use case.
 */
internal object ProfileModuleProfileModuleClosure1x54 : (Scope, ParametersHolder) -> GetUserLoginStatus {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetUserLoginStatus {
        // AuthTokenManager is also one of the thirteen dependencies that
        // ProfileModuleProfileModuleClosure1x49 resolves for LogoutUser.
        return GetUserLoginStatus(
            scope.get<AuthTokenManager>()
        )
    }
}
