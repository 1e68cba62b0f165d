/*
 * Constructs a BottomNavigationViewModel from a LocationInteractor and a GetGymSettings
 * interactor, both resolved by type from the supplied Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.navigation.BottomNavigationViewModel
import com.weldaza.fma.feature.profile.domain.interactor.GetGymSettings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x25 : Function2<Scope, ParametersHolder, BottomNavigationViewModel> {
    /**
     * Both lookups must succeed in this scope before the view model is created.
     */
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): BottomNavigationViewModel = BottomNavigationViewModel(
		_scope.get<LocationInteractor>(),
		_scope.get<GetGymSettings>(),
	)
}
