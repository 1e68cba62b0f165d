/*
 * Composes CancelVisitInteractor from the two cancellation use cases, CancelClass and
 * CancelAppointmentFlow, which have definitions in ProfileModuleProfileModuleClosure1x56 and 1x55.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.profile.domain.interactor.CancelAppointmentFlow
import com.weldaza.fma.feature.profile.domain.interactor.CancelClass
import com.weldaza.fma.feature.profile.domain.interactor.CancelVisitInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x57 : (Scope, ParametersHolder) -> CancelVisitInteractor {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CancelVisitInteractor {
        // Resolving it pulls in the seven direct dependencies of those two use cases. It throws if
        // any one of them is missing.
        return CancelVisitInteractor(
            scope.get<CancelClass>(),
            scope.get<CancelAppointmentFlow>()
        )
    }
}
