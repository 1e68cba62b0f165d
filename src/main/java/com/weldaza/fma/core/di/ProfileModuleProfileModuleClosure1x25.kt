/*
 * Provides ProgramService as a UserSitesRepositoryImpl built from the UserSiteRemoteDataSource and
 * UserSiteDao in the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.UserSitesRepositoryImpl
import com.weldaza.fma.core.data.cache.UserSiteDao
import com.weldaza.fma.core.data.remote.UserSiteRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ProgramService

// Module: profile
internal object ProfileModuleProfileModuleClosure1x25 : Function2<Scope, ParametersHolder, ProgramService> {
    /**
     * Both dependencies are looked up on every call; ProfileModuleProfileModuleClosure1x34 depends
     * on the result for GetUserSitesInteractor.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProgramService =
        UserSitesRepositoryImpl(
            scope.get<UserSiteRemoteDataSource>(),
            scope.get<UserSiteDao>(),
        )
}
