/*
 * Koin definition body that wraps a CounterStore in an OwnerIdProvider to expose GetOwnerId. The
 * qualifier from getOwnerIdStorageKey() selects which CounterStore definition is used.
 */
package com.weldaza.fma.core.di

import app.counter.GetOwnerId
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.owner.OwnerIdProvider
import app.prefs3.CounterStore

internal object KoinModulesCoreModuleClosure1x31 : Function2<Scope, ParametersHolder, GetOwnerId> {
  override fun invoke(scope: Scope, it: ParametersHolder): GetOwnerId {
    val qualifier = getOwnerIdStorageKey()
    val counterStore = scope.get<CounterStore>(qualifier = qualifier)
    return OwnerIdProvider(counterStore)
  }
}
