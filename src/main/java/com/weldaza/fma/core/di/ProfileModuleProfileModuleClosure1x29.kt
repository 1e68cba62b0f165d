/*
 * Builds the PurgePaymentMethods interactor from the payment method and credit card services plus
 * a DispatcherProvider, all taken from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.profile.domain.interactor.PurgePaymentMethods
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.CreditCardService
import repository.PaymentMethodService

// Module: profile
internal object ProfileModuleProfileModuleClosure1x29 : Function2<Scope, ParametersHolder, PurgePaymentMethods> {
    /**
     * PaymentMethodService comes through ProfileModuleProfileModuleClosure1x27, so the payment
     * setup chain can run while this interactor is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PurgePaymentMethods =
        PurgePaymentMethods(
            scope.get<PaymentMethodService>(),
            scope.get<CreditCardService>(),
            scope.get<DispatcherProvider>(),
        )
}
