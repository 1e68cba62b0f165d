/*
 * Constructs PaymentPostOptimizedFlag, whose single constructor argument is resolved by type from
 * the Koin scope rather than from invocation parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.authentication.domain.interactor.PaymentPostOptimizedFlag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x35: Function2<Scope, ParametersHolder, PaymentPostOptimizedFlag> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentPostOptimizedFlag {
        return PaymentPostOptimizedFlag(
            scope.get()
        )
    }
}
