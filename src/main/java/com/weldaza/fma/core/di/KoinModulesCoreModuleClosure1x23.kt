/*
 * Koin definition body that builds the PersistentBmaDatabase from the resolving scope's Android
 * context. It ignores the injected parameters.
 */
package com.weldaza.fma.core.di

import org.koin.android.ext.koin.androidContext
import com.weldaza.fma.core.data.cache.PersistentBmaDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x23 : Function2<Scope, ParametersHolder, PersistentBmaDatabase> {
  override fun invoke(scope: Scope, it: ParametersHolder): PersistentBmaDatabase {
    return createPersistentBmaDatabase(scope.androidContext())
  }
}
