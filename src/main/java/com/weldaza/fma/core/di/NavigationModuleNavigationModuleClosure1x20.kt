/*
 * Constructs a QuickPickerViewModel from three interactors resolved out of the supplied Koin
 * scope; the object has the scope-and-parameters-to-instance shape Koin uses for definitions.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.navigation.domain.interactor.GetQuickPickerLocations
import com.weldaza.fma.feature.navigation.domain.interactor.SelectGym
import com.weldaza.fma.feature.navigation.domain.interactor.UpdateLocationFavoriteStatus
import com.weldaza.fma.views.fragments.dialogs.viewmodels.QuickPickerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x20 : Function2<Scope, ParametersHolder, QuickPickerViewModel> {
    /**
     * Arguments are passed by position, so their order must follow the constructor's parameter
     * order.
     */
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): QuickPickerViewModel = QuickPickerViewModel(
		_scope.get<GetQuickPickerLocations>(),
		_scope.get<UpdateLocationFavoriteStatus>(),
		_scope.get<SelectGym>(),
	)
}
