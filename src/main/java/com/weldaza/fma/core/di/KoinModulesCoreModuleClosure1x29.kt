/*
 * Koin definition body that supplies BlockedReviewDao through getCacheDao on
 * PersistentBmaDatabase. The LocationDao, StaffDao and similar DAOs here come from BmaDatabase
 * instead.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BlockedReviewDao
import com.weldaza.fma.core.data.cache.PersistentBmaDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x29 : Function2<Scope, ParametersHolder, BlockedReviewDao> {
  override fun invoke(scope: Scope, it: ParametersHolder): BlockedReviewDao {
    return scope.get<PersistentBmaDatabase>().getCacheDao()
  }
}
