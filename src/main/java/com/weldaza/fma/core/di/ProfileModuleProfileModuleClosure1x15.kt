/*
 * Binds the UserSiteRemoteDataSource interface to a RemoteUserSitesService built over the
 * ApiServiceFactory resolved from the scope. Callers asking for the interface receive this
 * concrete service.
 */
package com.weldaza.fma.core.di

import api.ApiServiceFactory
import com.weldaza.fma.core.data.remote.UserSiteRemoteDataSource
import com.weldaza.fma.core.data.remote.service.RemoteUserSitesService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileModuleProfileModuleClosure1x15 : Function2<Scope, ParametersHolder, UserSiteRemoteDataSource> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): UserSiteRemoteDataSource {
        return RemoteUserSitesService(scope.get(ApiServiceFactory::class, null, null))
    }
}
