package com.weldaza.fma.feature.video.domain.interactor

import app.model2.SuspendInvoker
import videos.InitialState
import videos.VirtualWellnessRepository

/**
 * Where the user left a video: [InitialState.Ready] at the saved position, [InitialState.Ended]
 * when it was watched to the end, [InitialState.Idle] when it was not started.
 */
class GetLastKnownVideoState(
    private val videoRepository: VirtualWellnessRepository,
) : SuspendInvoker<String, InitialState> {

    override suspend fun invoke(param: String?): InitialState {
        val videoId = checkNotNull(param) { "No video id provided" }
        return when (val state = videoRepository.getLastKnownState(videoId)) {
            is InitialState.InProgress -> InitialState.Ready(state.positionMillis)
            is InitialState.Completed -> InitialState.Ended
            is InitialState.NotStarted -> InitialState.Idle
            else -> state
        }
    }
}
