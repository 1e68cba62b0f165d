/*
 * Constructs a LocationQuickPickerViewModel from the same three interactors, in the same order,
 * that the QuickPickerViewModel closure resolves from the Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import com.weldaza.fma.feature.navigation.domain.interactor.GetQuickPickerLocations
import com.weldaza.fma.feature.navigation.domain.interactor.SelectGym
import com.weldaza.fma.feature.navigation.domain.interactor.UpdateLocationFavoriteStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x23 : Function2<Scope, ParametersHolder, LocationQuickPickerViewModel> {
    /**
     * Each get call resolves its type from the scope, and a missing definition makes the whole
     * construction fail.
     */
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): LocationQuickPickerViewModel = LocationQuickPickerViewModel(
		_scope.get<GetQuickPickerLocations>(),
		_scope.get<UpdateLocationFavoriteStatus>(),
		_scope.get<SelectGym>(),
	)
}
