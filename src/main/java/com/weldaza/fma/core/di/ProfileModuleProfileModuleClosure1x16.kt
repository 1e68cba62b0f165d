/*
 * Binds the ConnectProfileService interface to ConnectUserProfileRepositoryImpl. The
 * implementation is wired with the user site remote source, the remote user profile service, the
 * cached user DAO, the endpoint provider and a CoalescenceOwner, all resolved by class from the
 * scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.ConnectUserProfileRepositoryImpl
import com.weldaza.fma.core.data.cache.UserDao
import com.weldaza.fma.core.data.remote.EndpointProvider
import com.weldaza.fma.core.data.remote.UserSiteRemoteDataSource
import com.weldaza.fma.core.data.remote.service.UserProfileService as ConnectUserProfileService
import com.weldaza.fma.core.functional.CoalescenceOwner
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.ConnectProfileService

internal object ProfileModuleProfileModuleClosure1x16 : Function2<Scope, ParametersHolder, ConnectProfileService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): ConnectProfileService {
        // UserProfileService is imported under an alias here, so the second argument resolves that
        // remote service class, not the ConnectProfileService interface being built.
        return ConnectUserProfileRepositoryImpl(
                scope.get(UserSiteRemoteDataSource::class, null, null), scope.get(ConnectUserProfileService::class, null, null),
                scope.get(UserDao::class, null, null),
                scope.get(EndpointProvider::class, null, null),
                scope.get(CoalescenceOwner::class, null, null))
    }
}
