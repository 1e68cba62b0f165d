/*
 * Koin factory for AddClassesToCalendar. Both constructor arguments are resolved from the scope by
 * their parameter types, and the call-site parameters are ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.AddClassesToCalendar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x8: Function2<Scope, ParametersHolder,AddClassesToCalendar> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): AddClassesToCalendar {
        return AddClassesToCalendar(scope.get(), scope.get())
    }
}
