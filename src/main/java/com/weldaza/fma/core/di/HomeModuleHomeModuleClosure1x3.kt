/*
 * Builds the GetHomeModules interactor from four dependencies resolved by type, so changing its
 * constructor signature changes which registered definitions get injected here.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.home.domain.interactor.GetHomeModules
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeModuleHomeModuleClosure1x3 : (Scope, ParametersHolder) -> GetHomeModules {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetHomeModules {
        return GetHomeModules(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get()
        )
    }
}
