/*
 * Builds GetPurchaseHistory from three dependencies resolved in the Koin scope, without reading
 * the caller's parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetPurchaseHistory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x68 : (Scope, ParametersHolder) -> GetPurchaseHistory {
    override fun invoke(scope: Scope, it: ParametersHolder): GetPurchaseHistory {
        // Each get() infers its type from the matching constructor parameter.
        return GetPurchaseHistory(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
