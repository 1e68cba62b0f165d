/*
 * Koin definition lambda returning the tooltip preferences, built from the Android context held by
 * Koin.
 */
package com.weldaza.fma.core.di

import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Defines the [SharedPreferences] created by [tooltipsPreferences].
 */
internal object KoinModulesCoreModuleClosure1x4 : (Scope, ParametersHolder) -> SharedPreferences {

    /**
     * androidContext() fails unless a context was supplied when Koin started.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences =
        tooltipsPreferences(scope.androidContext())
}
