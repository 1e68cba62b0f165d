/*
 * Flow builder block that emits the given entity first and then re-emits each item of
 * getStillWatchingEvents(videoId) into the same collector. emitAll suspends until that flow
 * completes, so the block ends only when that flow ends.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.mindbodyonline.videoplayer.domain.VideoPlayEventEntity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class TrackVideoEventsInvokeClosure2x1(
    private val entity: VideoPlayEventEntity,
    private val trackVideoEvents: TrackVideoEvents,
    private val videoId: String
) : suspend (FlowCollector<VideoPlayEventEntity>) -> Unit {
    override suspend fun invoke(flowCollector: FlowCollector<VideoPlayEventEntity>) {
        flowCollector.emit(entity)
        flowCollector.emitAll(
            trackVideoEvents.getStillWatchingEvents(
                videoId
            )
        )
    }
}
