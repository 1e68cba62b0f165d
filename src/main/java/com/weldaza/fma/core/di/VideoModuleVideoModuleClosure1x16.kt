/*
 * Builds TrackVideoEvents from six scope-resolved dependencies covering position, playback state,
 * the player state flow, event sending, dispatchers and the current time. Because they are passed
 * as named arguments and each is resolved by its parameter type, their order here does not matter.
 */
package com.weldaza.fma.core.di

import com.weldaza.fma.feature.video.domain.interactor.TrackVideoEvents
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VideoModuleVideoModuleClosure1x16 : (Scope, ParametersHolder) -> TrackVideoEvents {
    // The running time update interval keeps its default
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackVideoEvents =
        TrackVideoEvents(
            getCurrentVideoPositionMillis = scope.get(),
            getPlaybackState = scope.get(),
            getVideoPlayerStateFlow = scope.get(),
            sendVideoEvent = scope.get(),
            dispatcherProvider = scope.get(),
            getCurrentDateTime = scope.get(),
        )
}
