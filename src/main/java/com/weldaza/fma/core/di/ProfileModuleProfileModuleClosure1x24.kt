/*
 * Provides PassService as a UserPassesRepositoryImpl that is handed a remote data source and a
 * local PassesDao, both resolved from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.UserPassesRepositoryImpl
import com.weldaza.fma.core.data.cache.PassesDao
import com.weldaza.fma.core.data.remote.UserPassesRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.PassService

// Module: profile
internal object ProfileModuleProfileModuleClosure1x24 : Function2<Scope, ParametersHolder, PassService> {
    /**
     * Lookups run left to right, the remote source first and then the DAO, and are passed in that
     * constructor order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PassService =
        UserPassesRepositoryImpl(
            scope.get<UserPassesRemoteDataSource>(),
            scope.get<PassesDao>(),
        )
}
