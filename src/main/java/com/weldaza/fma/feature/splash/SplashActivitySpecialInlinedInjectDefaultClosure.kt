/*
 * Lazily resolves ReportForcedLogoutEvents from the Koin container reached through the given
 * ComponentCallbacks, forwarding the optional qualifier and parameters. Each invoke performs a new
 * lookup, and whether the same instance comes back depends on how it is registered in Koin.
 */
package com.weldaza.fma.feature.splash

import android.content.ComponentCallbacks
import com.weldaza.fma.core.domain.interactor.ReportForcedLogoutEvents
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SplashActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<com.weldaza.fma.core.domain.interactor.ReportForcedLogoutEvents> {
    override fun invoke(): com.weldaza.fma.core.domain.interactor.ReportForcedLogoutEvents {
        return callbacks.getKoin().get(
              ReportForcedLogoutEvents::class,
              qualifier,
              parameters,
        )
    }

}
