/*
 * Constructs the GetPromos interactor from two dependencies looked up by parameter type; being
 * single, it runs once per container.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.home.domain.interactor.GetPromos
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeModuleHomeModuleClosure1x6 : (Scope, ParametersHolder) -> GetPromos {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetPromos {
        return GetPromos(p1.get(), p1.get())
    }
}
