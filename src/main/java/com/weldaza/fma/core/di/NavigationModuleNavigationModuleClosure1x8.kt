/*
 * Constructs GetWapLocationsV2 from the same GetOwnerId and GlobalSettingsService as
 * GetWapLocations plus a FavoriteService, resolved from the supplied Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.navigation.domain.interactor.GetWapLocationsV2
import app.counter.GetOwnerId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.FavoriteService
import repository.GlobalSettingsService

internal object NavigationModuleNavigationModuleClosure1x8 : Function2<Scope, ParametersHolder, GetWapLocationsV2> {
    /**
     * The added FavoriteService must also be resolvable, or construction fails.
     */
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): GetWapLocationsV2 = GetWapLocationsV2(
		_scope.get<GetOwnerId>(),
		_scope.get<GlobalSettingsService>(),
		_scope.get<FavoriteService>(),
	)
}
