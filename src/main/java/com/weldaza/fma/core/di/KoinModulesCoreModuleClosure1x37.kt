/*
 * Koin definition body that binds FtuStatusStore to FtuPreferences. FtuPreferences wraps the
 * dependency registered under the getTooltipsPreferencesKey() qualifier.
 */
package com.weldaza.fma.core.di

import storage.FtuStatusStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.prefs.FtuPreferences

internal object KoinModulesCoreModuleClosure1x37 : Function2<Scope, ParametersHolder, FtuStatusStore> {
  override fun invoke(scope: Scope, it: ParametersHolder): FtuStatusStore {
    return FtuPreferences(scope.get(qualifier = getTooltipsPreferencesKey()))
  }
}
