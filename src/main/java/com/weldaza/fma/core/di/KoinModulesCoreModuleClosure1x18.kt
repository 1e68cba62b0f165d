/*
 * Koin definition that creates a MixpanelInstanceFactory bound to the Android context registered
 * with Koin. Because coreModule keeps it as a singleton, the factory is created once, on first
 * request.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.core.feature.analytics.mixpanel.MixpanelInstanceFactory
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinModulesCoreModuleClosure1x18 :
    Function2<Scope, ParametersHolder, MixpanelInstanceFactory> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): MixpanelInstanceFactory = MixpanelInstanceFactory(context = p1.androidContext())
}
