/*
 * Maps the last known position to an InitialState and saves it; a null parameter saves nothing.
 */
package com.weldaza.fma.feature.video.domain.interactor

import app.model2.SuspendInvoker
import app.paging.params.LastKnownVideoStateParam
import videos.VirtualWellnessRepository
import videos.InitialState

class UpdateLastKnownVideoState(private val virtualWellnessRepository: VirtualWellnessRepository) :
    SuspendInvoker<LastKnownVideoStateParam?, Unit> {
    override suspend fun invoke(param: LastKnownVideoStateParam?) {
        if (param != null) {
            val completedThreshold = param.videoDurationMillis - 5000
            // Branches are tried in order, so 0..10000 is NotStarted even near the end. With
            // duration 60000 the threshold is 55000: position 56000 is Completed and 30000 is
            // InProgress. Negative positions are InProgress.
            val initialState = when (param.videoPositionMillis) {
                in 0..10000 -> InitialState.NotStarted(param.videoId)
                in completedThreshold..Int.MAX_VALUE * 1L -> InitialState.Completed(param.videoId)
                else -> {
                    InitialState.InProgress(
                        param.videoId,
                        param.videoPositionMillis
                    )
                }
            }
            virtualWellnessRepository.saveState(initialState)
        }
    }
}
