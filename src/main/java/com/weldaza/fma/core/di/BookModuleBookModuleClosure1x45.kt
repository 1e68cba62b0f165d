/*
 * Creates a POSViewModel for Koin from three dependencies resolved in the requesting scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.presentation.viewmodel.POSViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x45 : Function2<Scope, ParametersHolder, POSViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): POSViewModel {
        // gson is resolved like the others, so a definition matching that parameter's type must be
        // reachable from this scope.
        return POSViewModel(
            getEnrollmentSchedule = scope.get(),
            getGymSettings = scope.get(),
            gson = scope.get()
        )
    }
}
