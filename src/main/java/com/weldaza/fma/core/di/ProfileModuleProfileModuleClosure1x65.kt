/*
 * Builds GetPaymentMethodsInteractor from a single dependency resolved in the Koin scope, and
 * ignores the caller's parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.GetPaymentMethodsInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x65 : (Scope, ParametersHolder) -> GetPaymentMethodsInteractor {
    override fun invoke(scope: Scope, it: ParametersHolder): GetPaymentMethodsInteractor {
        // The lone get() takes its type from the constructor's only parameter.
        return GetPaymentMethodsInteractor(
            scope.get(),
        )
    }
}
