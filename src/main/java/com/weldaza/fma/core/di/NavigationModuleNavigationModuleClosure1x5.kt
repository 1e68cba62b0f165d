/*
 * Returns a FavoriteLocationIdRepositoryImpl typed as FavoriteService, backed by the
 * FavoriteWapLocationDao that NavigationModuleNavigationModuleClosure1x4 obtains from BmaDatabase.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.FavoriteLocationIdRepositoryImpl
import com.weldaza.fma.core.data.cache.FavoriteWapLocationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.FavoriteService

internal object NavigationModuleNavigationModuleClosure1x5 : Function2<Scope, ParametersHolder, FavoriteService> {
    override fun invoke(_scope: Scope, _parameters: ParametersHolder): FavoriteService {
        // The declared return type hides the implementation class from callers.
        return FavoriteLocationIdRepositoryImpl(
            _scope.get<FavoriteWapLocationDao>()
        )
    }
}
