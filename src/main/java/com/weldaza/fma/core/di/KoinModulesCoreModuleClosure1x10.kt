/*
 * Koin definition that gets the CredentialsManager from its getInstance accessor, passing the
 * Android context registered with Koin; resolution throws if Koin was started without one.
 */
package com.weldaza.fma.core.di

import app.enrollment.CredentialsManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.android.ext.koin.androidContext

internal object KoinModulesCoreModuleClosure1x10 :
    Function2<Scope, ParametersHolder, CredentialsManager> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): CredentialsManager = CredentialsManager.getInstance(p1.androidContext())
}
