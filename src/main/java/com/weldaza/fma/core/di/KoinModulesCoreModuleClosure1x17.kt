/*
 * Koin definition that builds MixpanelEnabledFlag from the FirebaseRemoteConfig resolved from the
 * scope. coreModule registers that config as a singleton, so the flag reads the shared instance.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.domain.interactor.MixpanelEnabledFlag
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x17 :
    Function2<Scope, ParametersHolder, MixpanelEnabledFlag> {
    override fun invoke(p1: Scope, p2: ParametersHolder): MixpanelEnabledFlag =
        MixpanelEnabledFlag(p1.get<FirebaseRemoteConfig>())
}
