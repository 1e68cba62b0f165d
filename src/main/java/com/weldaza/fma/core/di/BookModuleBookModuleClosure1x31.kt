/*
 * Builds GetAppointment from three scope lookups, each typed by the corresponding constructor
 * parameter; a missing definition for any of them fails the whole construction.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.GetAppointment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x31: Function2<Scope, ParametersHolder, GetAppointment> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetAppointment {
        return GetAppointment(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
