/*
 * A suspending function object that, when invoked, builds a STOP event for its video id and sends
 * it through TrackVideoEvents; the scope argument is not used.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.mindbodyonline.videoplayer.domain.VideoPlayEventEntity
import kotlinx.coroutines.CoroutineScope

internal class TrackVideoEventsInvokeClosure4x1(
    private val trackVideoEvents: TrackVideoEvents,
    private val videoId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        trackVideoEvents.sendVideoEvent(
            trackVideoEvents.buildEventEntity(videoId, VideoPlayEventEntity.EventType.STOP)
        )
    }
}
