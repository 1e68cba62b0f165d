/*
 * Fetches a MixpanelEnabledFlag from the Koin container reachable through the given
 * ComponentCallbacks, passing along the optional qualifier and parameters. Every call to invoke
 * runs a fresh lookup, and the Koin definition decides whether it returns a shared or a new
 * instance.
 */
package com.weldaza.fma.feature.splash

import android.content.ComponentCallbacks
import com.weldaza.fma.core.domain.interactor.MixpanelEnabledFlag
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SplashActivitySpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<com.weldaza.fma.core.domain.interactor.MixpanelEnabledFlag> {
    override fun invoke(): com.weldaza.fma.core.domain.interactor.MixpanelEnabledFlag {
        return callbacks.getKoin().get(
              MixpanelEnabledFlag::class,
              qualifier,
              parameters,
        )
    }

}
