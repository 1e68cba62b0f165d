/*
 * Creates IsIdealPayEnabled with its one constructor dependency looked up by type in the Koin
 * scope; the parameters holder is unused.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.appointment.domain.interactor.IsIdealPayEnabled
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x34: Function2<Scope, ParametersHolder, IsIdealPayEnabled> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsIdealPayEnabled {
        return IsIdealPayEnabled(
            scope.get()
        )
    }
}
