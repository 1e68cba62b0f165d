/*
 * Builds GetVideoPlayerStateFlow around the ExoPlayer resolved from the scope; the position flow,
 * event tracking and player view model definitions also take a getVideoPlayerStateFlow argument
 * from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.GetVideoPlayerStateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x12 : (Scope, ParametersHolder) -> GetVideoPlayerStateFlow {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetVideoPlayerStateFlow =
        GetVideoPlayerStateFlow(
            exoPlayer = scope.get(),
        )
}
