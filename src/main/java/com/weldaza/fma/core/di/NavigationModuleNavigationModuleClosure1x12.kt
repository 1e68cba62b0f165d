/*
 * Koin definition lambda that builds GetMasterLocationId from three scope lookups.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.navigation.domain.interactor.GetMasterLocationId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x12 : (Scope, ParametersHolder) -> GetMasterLocationId {
	/**
	 * Each scope.get() infers its type from the matching constructor parameter, so these arguments
	 * follow the constructor's parameter order.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetMasterLocationId = GetMasterLocationId(
		scope.get(),
		scope.get(),
		scope.get()
	)
}
