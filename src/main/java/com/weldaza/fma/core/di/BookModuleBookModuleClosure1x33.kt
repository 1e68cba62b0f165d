/*
 * Supplies IsAppointmentTimesListV2Enabled to Koin with its single constructor dependency resolved
 * by type from the scope. Nothing is taken from the ParametersHolder, so callers cannot override
 * that dependency.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.appointment.domain.interactor.IsAppointmentTimesListV2Enabled
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x33: Function2<Scope, ParametersHolder, IsAppointmentTimesListV2Enabled> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IsAppointmentTimesListV2Enabled {
        return IsAppointmentTimesListV2Enabled(
            scope.get()
        )
    }
}
