/*
 * Builds SendVideoEvent with a videoRepository resolved from the scope, as the last-known-state
 * and video-details definitions also do; the definition parameters go unused.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.SendVideoEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x14 : (Scope, ParametersHolder) -> SendVideoEvent {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SendVideoEvent =
        SendVideoEvent(
            videoRepository = scope.get(),
        )
}
