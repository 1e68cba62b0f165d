/*
 * Koin definition factory for ReportForcedLogoutEvents, wired to a SessionManager and a
 * DispatcherProvider.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.domain.interactor.ReportForcedLogoutEvents
import com.weldaza.fma.core.functional.DispatcherProvider
import repository.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x47 : Function2<Scope, ParametersHolder, ReportForcedLogoutEvents> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ReportForcedLogoutEvents {
        // SessionManager resolves through the definition that returns
        // UserLogoutReportingServiceImpl, and DispatcherProvider must be resolvable in the same
        // scope or scope.get throws.
        return ReportForcedLogoutEvents(
            scope.get<SessionManager>(),
            scope.get<DispatcherProvider>(),
        )
    }
}
