/*
 * Koin definition that creates the CounterStore through createPreferencesStorage, using the
 * Android context and the storage key "owner_id_key". coreModule binds it under the
 * ownerIdStorageKey qualifier.
 */
package com.weldaza.fma.core.di

import app.prefs3.CounterStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x21 : (Scope, ParametersHolder) -> CounterStore {
    override fun invoke(p1: Scope, p2: ParametersHolder): CounterStore {
        return createPreferencesStorage(
            context = p1.androidContext(),
            storageKey = "owner_id_key",
        )
    }
}
