/*
 * Koin definition that opens the BmaDatabase through createBmaDatabase with the Android context.
 * As a coreModule singleton, every consumer shares that one instance.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.data.cache.BmaDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x22 : (Scope, ParametersHolder) -> BmaDatabase {
    override fun invoke(p1: Scope, p2: ParametersHolder): BmaDatabase =
        createBmaDatabase(p1.androidContext())
}
