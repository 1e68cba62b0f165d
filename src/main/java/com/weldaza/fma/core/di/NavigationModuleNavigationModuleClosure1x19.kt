/*
 * Koin definition lambda that constructs IsV2LocationSelectionEnabledInteractor from one
 * dependency resolved in the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x19 : (Scope, ParametersHolder) -> IsV2LocationSelectionEnabledInteractor {
	override fun invoke(scope: Scope, parameters: ParametersHolder): IsV2LocationSelectionEnabledInteractor {
		// Each invoke returns a new interactor; whether Koin reuses it depends on whether the
		// lambda is registered as a single or a factory definition.
		return IsV2LocationSelectionEnabledInteractor(
			scope.get()
		)
	}
}
