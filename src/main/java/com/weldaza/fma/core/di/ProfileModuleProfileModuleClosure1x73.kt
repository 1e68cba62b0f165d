/*
 * Builds the object served for SiteConfigService: a SubscriberProfileConfigurationRepositoryImpl
 * wired to a remote data source and a form cache, both resolved by type from the Koin scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.SubscriberProfileConfigurationRepositoryImpl
import com.weldaza.fma.core.data.cache.SiteFormCache
import com.weldaza.fma.core.data.remote.ClientSetupRemoteDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SiteConfigService

internal object ProfileModuleProfileModuleClosure1x73 :
    Function2<Scope, ParametersHolder, SiteConfigService> {
    /**
     * Named arguments are evaluated in order, so the remote lookup runs before the cache lookup.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ) = SubscriberProfileConfigurationRepositoryImpl(
        remote = scope.get<ClientSetupRemoteDataSource>(),
        cache = scope.get<SiteFormCache>()
    )
}
