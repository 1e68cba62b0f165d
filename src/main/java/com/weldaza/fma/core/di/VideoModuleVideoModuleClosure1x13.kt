/*
 * Builds GetVideoPlayerPositionFlow from the scope's ExoPlayer, player state flow and interval
 * calculator; each scope.get() resolves by the constructor parameter's type, so each of the three
 * needs a definition reachable from this scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.GetVideoPlayerPositionFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x13 : (Scope, ParametersHolder) -> GetVideoPlayerPositionFlow {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetVideoPlayerPositionFlow =
        GetVideoPlayerPositionFlow(
            exoPlayer = scope.get(),
            getVideoPlayerStateFlow = scope.get(),
            alignedIntervalCalculator = scope.get(),
        )
}
