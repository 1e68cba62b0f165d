/*
 * Koin factory for RemoveClassesFromCalendar. Its one dependency is resolved from the scope by the
 * constructor's parameter type, and the call-site parameters are ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.RemoveClassesFromCalendar
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x9: Function2<Scope, ParametersHolder, RemoveClassesFromCalendar> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): RemoveClassesFromCalendar {
        return RemoveClassesFromCalendar(scope.get())
    }
}
