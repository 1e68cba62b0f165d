/*
 * Constructs a LocationPickerViewModel from three dependencies resolved by type from the supplied
 * Koin scope, each of which must itself be resolvable there or construction fails.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.presentation.viewmodel.LocationPickerViewModel
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocations
import com.weldaza.fma.feature.profile.domain.interactor.ClearLocationData
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x21 : Function2<Scope, ParametersHolder, LocationPickerViewModel> {
    /**
     * The order of the three get calls must match the constructor's parameter order.
     */
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): LocationPickerViewModel = LocationPickerViewModel(
		_scope.get<ClearLocationData>(),
		_scope.get<GetWapLocations>(),
		_scope.get<InitializeApplicationData>(),
	)
}
