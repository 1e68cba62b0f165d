/*
 * Koin definition body that provides UserPassesFetcher through a service factory call. It passes
 * the environment manager and data service, resolved by type from the scope, together with the
 * Android Application.
 */
package com.weldaza.fma.core.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import passes.UserPassesFetcher

internal object KoinModulesCoreModuleClosure1x30 : Function2<Scope, ParametersHolder, UserPassesFetcher> {
  override fun invoke(scope: Scope, it: ParametersHolder): UserPassesFetcher {
    return createMindbodyApiService(
        environmentManager = scope.get(),
        context = scope.androidApplication(),
        mbDataService = scope.get()
    )
  }
}
