/*
 * Provides PaymentMethodService as a PaymentMethodRepositoryImpl over the payment remote source
 * and the PaymentMethodDao cache.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.PaymentMethodRepositoryImpl
import com.weldaza.fma.core.data.cache.PaymentMethodDao
import com.weldaza.fma.core.data.remote.PaymentRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.PaymentMethodService

// Module: profile
internal object ProfileModuleProfileModuleClosure1x27 : Function2<Scope, ParametersHolder, PaymentMethodService> {
    /**
     * Resolving PaymentRemoteDataSource goes through ProfileModuleProfileModuleClosure1x26, so
     * building this repository can reset POSPaymentUtils settings.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentMethodService =
        PaymentMethodRepositoryImpl(
            scope.get<PaymentRemoteDataSource>(),
            scope.get<PaymentMethodDao>(),
        )
}
