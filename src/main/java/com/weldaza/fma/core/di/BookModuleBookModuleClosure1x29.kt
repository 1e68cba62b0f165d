/*
 * Constructs CancelAppointment from four scope lookups, each resolved by the type of the matching
 * constructor parameter, so argument order follows the constructor's own order.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.CancelAppointment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x29: Function2<Scope, ParametersHolder, CancelAppointment> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CancelAppointment {
        return CancelAppointment(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )

    }
}
