/*
 * Koin definition that wraps a repository, resolved by the inferred type of the repository
 * parameter, in the GetAnonymousToken interactor.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.GetAnonymousToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesNetworkingCoreModuleClosure1x38 :
    Function2<Scope, ParametersHolder, GetAnonymousToken> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAnonymousToken {
        return GetAnonymousToken(
            repository = scope.get()
        )
    }
}
