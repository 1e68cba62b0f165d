/*
 * Constructs a LocationPickerV2ViewModel from three interactors and a Google Places PlacesClient,
 * all resolved by type from the supplied Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.location.presentation.viewmodel.LocationPickerV2ViewModel
import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocationsV2
import com.weldaza.fma.feature.navigation.domain.interactor.UpdateLocationFavoriteStatus
import com.weldaza.fma.feature.splash.domain.interactor.InitializeApplicationData
import com.google.android.libraries.places.api.net.PlacesClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationModuleNavigationModuleClosure1x22 : Function2<Scope, ParametersHolder, LocationPickerV2ViewModel> {
    /**
     * PlacesClient comes from the same scope as the interactors, so a Places client must be
     * resolvable there or this call fails.
     */
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): LocationPickerV2ViewModel = LocationPickerV2ViewModel(
		_scope.get<GetWapLocationsV2>(),
		_scope.get<InitializeApplicationData>(),
		_scope.get<UpdateLocationFavoriteStatus>(),
		_scope.get<PlacesClient>(),
	)
}
