/*
 * Creates GetPromoGroups with its one dependency taken from the scope by type; later requests
 * reuse this instance.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.home.domain.interactor.GetPromoGroups
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeModuleHomeModuleClosure1x7 : (Scope, ParametersHolder) -> GetPromoGroups {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetPromoGroups {
        return GetPromoGroups(p1.get())
    }
}
