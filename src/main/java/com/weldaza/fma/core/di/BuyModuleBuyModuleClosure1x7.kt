/*
 * Creates a PosCheckoutViewModel from four scope lookups: purgePasses,
 * selectedConnectUserIdInteractor, cartService and getSelectedLocationSubscriberId. Each is
 * matched by the constructor parameter's type, and the parameters holder goes unused.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.buy.PosCheckoutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyModuleBuyModuleClosure1x7 : (Scope, ParametersHolder) -> PosCheckoutViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PosCheckoutViewModel =
        PosCheckoutViewModel(
            purgePasses = scope.get(),
            selectedConnectUserIdInteractor = scope.get(),
            cartService = scope.get(),
            getSelectedLocationSubscriberId = scope.get(),
        )
}
