/*
 * Koin definition lambda binding the site settings service to a repository combining network,
 * cache, wrapper and coalescence dependencies.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.SiteSettingsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.SiteSettingsService

/**
 * Provides the [SiteSettingsService], backed by [SiteSettingsRepositoryImpl].
 */
internal object KoinModulesCoreModuleClosure1x52 : (Scope, ParametersHolder) -> SiteSettingsService {

    /**
     * All four arguments are resolved by their declared parameter types, so each needs a
     * registered definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SiteSettingsService =
        SiteSettingsRepositoryImpl(
            networkService = scope.get(),
            cacheService = scope.get(),
            wrapper = scope.get(),
            coalescenceOwner = scope.get()
        )
}
