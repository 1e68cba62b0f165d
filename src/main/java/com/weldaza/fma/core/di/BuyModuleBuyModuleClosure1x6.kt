/*
 * Builds an AddPaymentCardViewModel by resolving eight dependencies from the Koin scope, one for
 * each named constructor argument, each looked up by its declared type.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.buy.AddPaymentCardViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyModuleBuyModuleClosure1x6 : (Scope, ParametersHolder) -> AddPaymentCardViewModel {
    /**
     * Lookups run in the order the arguments are written, so the first dependency without a
     * definition aborts construction with a Koin exception.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddPaymentCardViewModel =
        AddPaymentCardViewModel(
            purgePaymentMethods = scope.get(),
            locationInteractor = scope.get(),
            getSelectedLocationSubscriberId = scope.get(),
            getSelectedUserIdentityInfo = scope.get(),
            getSelectedSubscriberClientId = scope.get(),
            getSubscriberCreditCard = scope.get(),
            getPaymentMethodsInteractor = scope.get(),
            billingInfoService = scope.get(),
        )
}
