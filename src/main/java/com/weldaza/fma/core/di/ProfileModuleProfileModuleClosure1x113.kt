/*
 * Builds a ProfileMetricsViewModel for Koin from the login status interactor and the appointment
 * metrics interactor owned by the performance metrics feature, both resolved by class from the
 * scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.performancemetrics.domain.interactor.GetAppointmentsWithMetricsDetails
import com.weldaza.fma.feature.profile.ProfileMetricsViewModel
import com.weldaza.fma.feature.profile.domain.interactor.GetUserLoginStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x113 : Function2<Scope, ParametersHolder, ProfileMetricsViewModel> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ProfileMetricsViewModel {
        // Arguments follow the constructor order, and the parameters holder is unused.
        return ProfileMetricsViewModel(
            scope.get(GetUserLoginStatus::class, null, null),
            scope.get(GetAppointmentsWithMetricsDetails::class, null, null),
        )
    }
}
