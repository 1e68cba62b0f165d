/*
 * Binds SessionManager to UserLogoutReportingServiceImpl, built from the Gson resolved in the
 * calling scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.UserLogoutReportingServiceImpl
import com.google.gson.Gson
import repository.SessionManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x46 : Function2<Scope, ParametersHolder, SessionManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SessionManager {
        // Because this is returned under the SessionManager type, the ReportForcedLogoutEvents
        // definition receives this implementation.
        return UserLogoutReportingServiceImpl(
            scope.get<Gson>(),
        )
    }
}
