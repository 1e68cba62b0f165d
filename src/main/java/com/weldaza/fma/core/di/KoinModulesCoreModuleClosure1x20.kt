/*
 * Koin definition that creates the TimestampStore through createPreferencesCache, using the
 * Android context and the storage key "gym_id_key"; coreModule binds it under gymIdStorageKey.
 */
package com.weldaza.fma.core.di

import app.prefs3.TimestampStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x20 : (Scope, ParametersHolder) -> TimestampStore {
    override fun invoke(p1: Scope, p2: ParametersHolder): TimestampStore = createPreferencesCache(
        context = p1.androidContext(),
        storageKey = "gym_id_key",
    )
}
