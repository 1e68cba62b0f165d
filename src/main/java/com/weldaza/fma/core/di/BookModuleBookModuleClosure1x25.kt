/*
 * Binds SessionService to AppointmentRepositoryImpl and fills its four constructor arguments by
 * inferred type from the Koin scope. Resolution fails when the factory runs if any of those types
 * has no definition.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.AppointmentRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SessionService

internal object BookModuleBookModuleClosure1x25: Function2<Scope, ParametersHolder, SessionService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionService {
        return AppointmentRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
