/*
 * Koin factory function for the profile module that answers a ClientRemoteDataSource request with
 * a ClientsServiceImpl.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.remote.ClientRemoteDataSource
import com.weldaza.fma.core.data.remote.service.ClientsServiceImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Module: profile
internal object ProfileModuleProfileModuleClosure1x20 : Function2<Scope, ParametersHolder, ClientRemoteDataSource> {
    /**
     * Reads nothing from the scope or the parameters holder and builds a new ClientsServiceImpl on
     * each call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientRemoteDataSource =
        ClientsServiceImpl()
}
