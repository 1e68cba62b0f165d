/*
 * Koin definition body that returns the GlobalSettingsDao from the BmaDatabase resolved in the
 * same scope. Resolution fails if no BmaDatabase definition exists.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.GlobalSettingsDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x26 : Function2<Scope, ParametersHolder, GlobalSettingsDao> {
  override fun invoke(scope: Scope, it: ParametersHolder): GlobalSettingsDao {
    return scope.get<BmaDatabase>().globalSettingsDao()
  }
}
