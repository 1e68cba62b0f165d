/*
 * Supplies SharedPreferences by passing the Koin-held Android context to defaultSharedPreferences,
 * so it resolves only after a context has been registered with Koin.
 */
package com.weldaza.fma.core.di

import org.koin.android.ext.koin.androidContext
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x6 :
    Function2<Scope, ParametersHolder, SharedPreferences> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SharedPreferences =
        defaultSharedPreferences(
            scope.androidContext(),
        )
}
