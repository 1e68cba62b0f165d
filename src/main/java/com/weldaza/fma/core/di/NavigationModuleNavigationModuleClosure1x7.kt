/*
 * Constructs the GetWapLocations interactor from GetOwnerId and GlobalSettingsService, both
 * resolved by type from the supplied Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocations
import app.counter.GetOwnerId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.GlobalSettingsService

internal object NavigationModuleNavigationModuleClosure1x7 : Function2<Scope, ParametersHolder, GetWapLocations> {
    /**
     * Unlike GetWapLocationsV2, it takes no FavoriteService.
     */
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): GetWapLocations = GetWapLocations(
		_scope.get<GetOwnerId>(),
		_scope.get<GlobalSettingsService>(),
	)
}
