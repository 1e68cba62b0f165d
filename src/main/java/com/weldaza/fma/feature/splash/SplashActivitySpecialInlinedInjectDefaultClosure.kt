package com.weldaza.fma.feature.splash

import android.content.ComponentCallbacks
import com.weldaza.fma.core.domain.interactor.ReportForcedLogoutEvents
import em.KoinProvider
import org.koin.core.parameter.ParametersDefinition
import qm.Qualifier

class SplashActivitySpecialInlinedInjectDefaultClosure(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<com.weldaza.fma.core.domain.interactor.ReportForcedLogoutEvents> {
    override fun invoke(): com.weldaza.fma.core.domain.interactor.ReportForcedLogoutEvents {
        return KoinProvider.getKoin(callbacks).get(
              ReportForcedLogoutEvents::class,
              qualifier,
              parameters,
        )
    }

}
