/*
 * Creates a ScheduleEnrollmentDetailViewModel for Koin, resolving bookEnrollment and
 * credentialsManager from the requesting scope and ignoring request parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.presentation.viewmodel.ScheduleEnrollmentDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x44 :
    Function2<Scope, ParametersHolder, ScheduleEnrollmentDetailViewModel> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): ScheduleEnrollmentDetailViewModel {
        // Koin throws if either dependency has no definition visible from this scope, so both must
        // be registered before this view model is requested.
        return ScheduleEnrollmentDetailViewModel(
            bookEnrollment = scope.get(),
            credentialsManager = scope.get()
        )
    }
}
