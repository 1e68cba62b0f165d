/*
 * Koin definition body that binds GlobalSettingsService to a LocationRepositoryImpl. Each of its
 * eight constructor dependencies is resolved from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.LocationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import repository.GlobalSettingsService

internal object KoinModulesCoreModuleClosure1x32 : Function2<Scope, ParametersHolder, GlobalSettingsService> {
  override fun invoke(scope: Scope, it: ParametersHolder): GlobalSettingsService {
    // Named arguments tie each scope.get() to a constructor parameter, so every lookup's type
    // comes from that parameter. A missing definition for any one of them fails this resolution.
    return LocationRepositoryImpl(
        remoteWapService = scope.get(),
        cachedWapLocationService = scope.get(),
        cachedWapLocationInfoService = scope.get(),
        cachedWapGlobalSettingsService = scope.get(),
        credentialsManager = scope.get(),
        getAppInternalVersion = scope.get(),
        getAppVersionNumber = scope.get(),
        coalescenceOwner = scope.get()
    )
  }
}
