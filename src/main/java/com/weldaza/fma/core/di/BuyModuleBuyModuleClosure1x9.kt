/*
 * Creates a PosServicesViewModel whose only dependency, hasSubClientRequiredInfo, is resolved from
 * the Koin scope by type; call-site parameters are not consulted.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.buy.PosServicesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BuyModuleBuyModuleClosure1x9 : (Scope, ParametersHolder) -> PosServicesViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PosServicesViewModel =
        PosServicesViewModel(
            hasSubClientRequiredInfo = scope.get(),
        )
}
