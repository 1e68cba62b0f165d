/*
 * Constructs the UpdateLocationFavoriteStatus interactor from the FavoriteService and a
 * DispatcherProvider, both resolved from the supplied Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.navigation.domain.interactor.UpdateLocationFavoriteStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.FavoriteService

internal object NavigationModuleNavigationModuleClosure1x6 : Function2<Scope, ParametersHolder, UpdateLocationFavoriteStatus> {
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): UpdateLocationFavoriteStatus {
        // When FavoriteService comes from NavigationModuleNavigationModuleClosure1x5, resolving it
        // here also pulls in BmaDatabase and FavoriteWapLocationDao.
        return UpdateLocationFavoriteStatus(
            _scope.get<FavoriteService>(),
            _scope.get<DispatcherProvider>()
        )
    }
}
