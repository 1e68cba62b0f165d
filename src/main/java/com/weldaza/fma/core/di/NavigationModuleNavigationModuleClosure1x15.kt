/*
 * Koin definition lambda that creates GetQuickPickerLocations from GetSelectedLocation plus two
 * dependencies resolved by inferred type.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.navigation.domain.interactor.GetQuickPickerLocations
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x15 :
	(Scope, ParametersHolder) -> GetQuickPickerLocations {
	/**
	 * Only the first lookup names its type; if the constructor's later parameter types change, the
	 * other two lookups ask Koin for those new types without any edit here.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder): GetQuickPickerLocations =
		GetQuickPickerLocations(
			scope.get<GetSelectedLocation>(),
			scope.get(),
			scope.get(),
		)
}
