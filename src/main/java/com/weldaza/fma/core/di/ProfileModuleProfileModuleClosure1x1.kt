/*
 * Builds the PreferencesStore singleton by passing the Context registered with Koin to
 * PreferencesStore.create. androidContext() throws if Koin was started without one.
 */
package com.weldaza.fma.core.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import preferences.PreferencesStore

internal object ProfileModuleProfileModuleClosure1x1 : Function2<Scope, ParametersHolder, PreferencesStore> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PreferencesStore {
        return PreferencesStore.create(p1.androidContext())
    }
}
