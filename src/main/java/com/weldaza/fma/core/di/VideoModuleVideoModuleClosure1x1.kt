/*
 * Matches Koin's definition signature and builds GetLastKnownVideoState, resolving its
 * videoRepository from the calling scope by type while ignoring the definition parameters.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.GetLastKnownVideoState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x1 : (Scope, ParametersHolder) -> GetLastKnownVideoState {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLastKnownVideoState =
        GetLastKnownVideoState(
            videoRepository = scope.get(),
        )
}
