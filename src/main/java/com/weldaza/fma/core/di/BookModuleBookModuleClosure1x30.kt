/*
 * Creates GetActiveSessionTimes with its one constructor dependency taken from the Koin scope by
 * type; invocation parameters are ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.book.domain.interactor.GetActiveSessionTimes
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookModuleBookModuleClosure1x30: Function2<Scope, ParametersHolder, GetActiveSessionTimes> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetActiveSessionTimes {
        return GetActiveSessionTimes(
            scope.get()
        )
    }
}
