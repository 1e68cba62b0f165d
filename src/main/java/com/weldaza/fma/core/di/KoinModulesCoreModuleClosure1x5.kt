package com.weldaza.fma.core.di

import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [SharedPreferences] to use for storing the app's preferences.
 */
internal object KoinModulesCoreModuleClosure1x5 : (Scope, ParametersHolder) -> SharedPreferences {

    /**
     * Shares its return type with the tooltips preferences definition, so type alone cannot tell
     * them apart.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences =
        sharedPreferencesFor(scope.androidContext())
}
