/*
 * Builds VideoPlayerViewModel for one video: the id comes from the caller's definition parameters,
 * while the player, last-known-state readers and writers, state and position flows, event tracking
 * and dispatchers come from the scope.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.VideoPlayerViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x19 : (Scope, ParametersHolder) -> VideoPlayerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): VideoPlayerViewModel {
        // The video id is the first definition parameter
        val id = parameters.component1<String>()
        // The id is read first, so a caller that passes no parameter gets an error before any
        // scope dependency is resolved.
        return VideoPlayerViewModel(
            id = id,
            exoPlayer = scope.get(),
            updateLastKnownVideoState = scope.get(),
            getLastKnownVideoState = scope.get(),
            getVideoPlayerStateFlow = scope.get(),
            getVideoPlayerPositionFlow = scope.get(),
            trackVideoEvents = scope.get(),
            dispatcherProvider = scope.get(),
        )
    }
}
