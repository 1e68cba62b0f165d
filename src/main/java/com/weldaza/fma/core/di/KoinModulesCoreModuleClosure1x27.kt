/*
 * Koin definition body that returns the SubscriberTabDao from the BmaDatabase resolved in the same
 * scope. Resolution fails if no BmaDatabase definition exists.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import com.weldaza.fma.core.data.cache.SubscriberTabDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x27 : Function2<Scope, ParametersHolder, SubscriberTabDao> {
  override fun invoke(scope: Scope, it: ParametersHolder): SubscriberTabDao {
    return scope.get<BmaDatabase>().subscriberTabDao()
  }
}
