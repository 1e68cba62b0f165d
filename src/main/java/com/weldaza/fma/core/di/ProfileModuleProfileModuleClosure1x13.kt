/*
 * Hands Koin a ClientCreditCardDao taken from the BmaDatabase found in the scope, so credit card
 * reads and writes go through whichever database definition the scope resolves.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.ClientCreditCardDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x13 : Function2<Scope, ParametersHolder, ClientCreditCardDao> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ClientCreditCardDao {
        return scope.get<BmaDatabase>(BmaDatabase::class, null, null)
            .clientCreditCardDao()
    }
}
