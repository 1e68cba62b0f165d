/*
 * Koin definition body that binds AnonymousIdProvider to UuidProvider. UuidProvider is built on
 * the dependency registered under the getSharedPreferencesKey() qualifier.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.util.AnonymousIdProvider
import com.weldaza.fma.util.UuidProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x38 : Function2<Scope, ParametersHolder, AnonymousIdProvider> {
  override fun invoke(scope: Scope, it: ParametersHolder): AnonymousIdProvider {
    return UuidProvider(scope.get(qualifier = getSharedPreferencesKey()))
  }
}
