/*
 * Constructs a NavigationViewModel with no dependencies, so nothing is resolved from the Koin
 * scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.navigation.NavigationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x26 : Function2<Scope, ParametersHolder, NavigationViewModel> {
    /**
     * Each invoke call creates a fresh instance.
     */
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): NavigationViewModel = NavigationViewModel(
	)
}
