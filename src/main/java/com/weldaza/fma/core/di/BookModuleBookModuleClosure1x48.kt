/*
 * Koin factory for AppointmentBookableTimesViewModel. The call-site parameters are unused, and all
 * five constructor arguments are resolved from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.AppointmentBookableTimesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x48: Function2<Scope, ParametersHolder, AppointmentBookableTimesViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): AppointmentBookableTimesViewModel {
        // The type of each lookup is inferred from the matching constructor parameter position.
        return AppointmentBookableTimesViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
