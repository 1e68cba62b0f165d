/*
 * Koin definition body that returns the StaffDao from the BmaDatabase resolved in the same scope.
 * Resolution fails without a BmaDatabase definition.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.StaffDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x28 : Function2<Scope, ParametersHolder, StaffDao> {
  override fun invoke(scope: Scope, it: ParametersHolder): StaffDao {
    return scope.get<BmaDatabase>().staffDao()
  }
}
