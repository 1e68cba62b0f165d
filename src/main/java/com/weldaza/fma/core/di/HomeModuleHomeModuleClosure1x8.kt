/*
 * Factory for the promos pager view model; both constructor arguments come from the scope by type,
 * and ParametersHolder values passed at injection are ignored.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.home.presentation.viewmodel.PromosPagerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeModuleHomeModuleClosure1x8 : (Scope, ParametersHolder) -> PromosPagerViewModel {
    override fun invoke(p1: Scope, p2: ParametersHolder): PromosPagerViewModel {
        return PromosPagerViewModel(p1.get(), p1.get())
    }
}
