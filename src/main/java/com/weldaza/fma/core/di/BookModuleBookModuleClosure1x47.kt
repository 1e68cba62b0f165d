/*
 * Koin factory for AppointmentDetailViewModel that ignores the call-site parameters and fills all
 * twelve constructor arguments from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.presentation.viewmodel.AppointmentDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x47: Function2<Scope, ParametersHolder, AppointmentDetailViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): AppointmentDetailViewModel {
        // Each scope.get() infers its type from the constructor parameter in that position.
        // Reordering or retyping those parameters changes the lookups with no edit here, and a
        // type with no definition fails at creation.
        return AppointmentDetailViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
