/*
 * Binds CreditCardService to ClientCreditCardRepositoryImpl, built from a remote client data
 * source and a local credit-card DAO that are both resolved from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.ClientCreditCardRepositoryImpl
import com.weldaza.fma.core.data.cache.ClientCreditCardDao
import com.weldaza.fma.core.data.remote.ClientRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CreditCardService

internal object ProfileModuleProfileModuleClosure1x50 : (Scope, ParametersHolder) -> CreditCardService {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CreditCardService {
        // The remote source goes first and the DAO second. If either has no definition, scope.get
        // throws and no repository is built.
        return ClientCreditCardRepositoryImpl(
            scope.get<ClientRemoteDataSource>(),
            scope.get<ClientCreditCardDao>()
        )
    }
}
