/*
 * Creates GetBookableTimes, resolving its two constructor dependencies by type from the Koin scope
 * and ignoring the parameters passed at injection time.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.appointment.domain.interactor.GetBookableTimes
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x32: Function2<Scope, ParametersHolder, GetBookableTimes> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBookableTimes {
        return GetBookableTimes(
            scope.get(),
            scope.get()
        )
    }
}
