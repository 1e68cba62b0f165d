/*
 * Constructs the BookAppointment interactor for Koin, resolving each of its four constructor
 * parameters by inferred type from the scope; the parameters holder is ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.renmelix.domain.interactor.BookAppointment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x26: Function2<Scope, ParametersHolder, BookAppointment> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookAppointment {
        return BookAppointment(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
