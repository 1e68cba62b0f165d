/*
 * Koin definition body that returns the WapLocationInfoDao from the BmaDatabase resolved in the
 * same scope. Resolution fails if no BmaDatabase definition exists.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.WapLocationInfoDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x25 : Function2<Scope, ParametersHolder, WapLocationInfoDao> {
  override fun invoke(scope: Scope, it: ParametersHolder): WapLocationInfoDao {
    return scope.get<BmaDatabase>().wapLocationInfoDao()
  }
}
