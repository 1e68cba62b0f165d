/*
 * Binds AgreementService to a PurchaseHistoryRepositoryImpl that receives the scope's ConfigStore
 * and PurchaseHistoryDao.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.PurchaseHistoryRepositoryImpl
import com.weldaza.fma.core.data.cache.PurchaseHistoryDao
import remote.ConfigStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.AgreementService

// Module: profile
internal object ProfileModuleProfileModuleClosure1x28 : Function2<Scope, ParametersHolder, AgreementService> {
    /**
     * ConfigStore is resolved first, then PurchaseHistoryDao; no parameters are read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AgreementService =
        PurchaseHistoryRepositoryImpl(
            scope.get<ConfigStore>(),
            scope.get<PurchaseHistoryDao>(),
        )
}
