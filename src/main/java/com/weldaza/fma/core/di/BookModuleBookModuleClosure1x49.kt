/*
 * Koin factory that builds a new SelectedStaffFilterViewModel with no dependencies, ignoring both
 * the scope and the call-site parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.appointment.presentation.viewmodel.SelectedStaffFilterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x49: Function2<Scope, ParametersHolder, SelectedStaffFilterViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SelectedStaffFilterViewModel {
        return SelectedStaffFilterViewModel()
    }
}
