/*
 * Supplies the FirebaseRemoteConfig instance by delegating entirely to createRemoteConfig; nothing
 * is read from the scope or parametersHolder.
 */
package com.weldaza.fma.core.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x55 : Function2<Scope, ParametersHolder, com.google.firebase.remoteconfig.FirebaseRemoteConfig> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): com.google.firebase.remoteconfig.FirebaseRemoteConfig = createRemoteConfig()
}
