/*
 * Koin factory that creates a CalendarViewModel with no arguments, so neither the scope nor the
 * call-site parameters are read.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.common.composables.CalendarViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x50 : Function2<Scope, ParametersHolder, CalendarViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CalendarViewModel {
        return CalendarViewModel()
    }
}
