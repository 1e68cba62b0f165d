/*
 * Supplies AppointmentDetailV2Flag with its single constructor dependency looked up by type in the
 * Koin scope; the ParametersHolder argument is not read.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.AppointmentDetailV2Flag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x28: Function2<Scope, ParametersHolder, AppointmentDetailV2Flag> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppointmentDetailV2Flag {
        return AppointmentDetailV2Flag(
            scope.get()
        )
    }
}
