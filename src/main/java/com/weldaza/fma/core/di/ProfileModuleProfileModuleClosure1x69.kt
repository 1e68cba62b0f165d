/*
 * Builds GetProfilePaymentMethodItems from three dependencies resolved in the Koin scope; the
 * parameters holder is ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetProfilePaymentMethodItems
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x69 : (Scope, ParametersHolder) -> GetProfilePaymentMethodItems {
    override fun invoke(scope: Scope, it: ParametersHolder): GetProfilePaymentMethodItems {
        // Arguments are resolved left to right, and a missing definition stops construction.
        return GetProfilePaymentMethodItems(
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
