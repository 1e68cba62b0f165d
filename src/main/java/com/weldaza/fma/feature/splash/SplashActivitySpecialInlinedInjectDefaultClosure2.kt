package com.weldaza.fma.feature.splash

import android.content.ComponentCallbacks
import com.weldaza.fma.core.domain.interactor.MixpanelEnabledFlag
import em.KoinProvider
import org.koin.core.parameter.ParametersDefinition
import qm.Qualifier

class SplashActivitySpecialInlinedInjectDefaultClosure2(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<com.weldaza.fma.core.domain.interactor.MixpanelEnabledFlag> {
    override fun invoke(): com.weldaza.fma.core.domain.interactor.MixpanelEnabledFlag {
        return KoinProvider.getKoin(callbacks).get(
              MixpanelEnabledFlag::class,
              qualifier,
              parameters,
        )
    }

}
