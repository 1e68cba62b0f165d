/*
 * Builds a BuyViewModel by pulling each of its four constructor dependencies from the Koin scope
 * by declared type; named arguments keep the wiring independent of constructor parameter order.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.buy.BuyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyModuleBuyModuleClosure1x10 : (Scope, ParametersHolder) -> BuyViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BuyViewModel =
        BuyViewModel(
            userLoginStatus = scope.get(),
            locationMode = scope.get(),
            categoriesWithContracts = scope.get(),
            gymSettings = scope.get()
        )
}
