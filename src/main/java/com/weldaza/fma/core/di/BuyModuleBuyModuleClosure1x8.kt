/*
 * Creates a new ScreenViewModel that takes no dependencies, so both the scope and the call-site
 * parameters go unused.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.views.viewmodels.ScreenViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyModuleBuyModuleClosure1x8 : (Scope, ParametersHolder) -> ScreenViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScreenViewModel =
        ScreenViewModel()
}
