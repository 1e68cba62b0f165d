/*
 * Koin definition lambda that constructs GetNavigationConfig with a single dependency taken from
 * the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.navigation.domain.interactor.GetNavigationConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x11 : (Scope, ParametersHolder) -> GetNavigationConfig {
	/**
	 * The lookup type is inferred from the constructor parameter, and resolution fails at call
	 * time if Koin has no definition for it.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetNavigationConfig = GetNavigationConfig(
		scope.get()
	)
}
