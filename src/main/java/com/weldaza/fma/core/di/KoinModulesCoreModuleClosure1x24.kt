/*
 * Koin definition body that returns the LocationDao by first resolving BmaDatabase from the same
 * scope, so a BmaDatabase definition must be registered.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.LocationDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x24 : Function2<Scope, ParametersHolder, LocationDao> {
  override fun invoke(scope: Scope, it: ParametersHolder): LocationDao {
    return scope.get<BmaDatabase>().locationDao()
  }
}
