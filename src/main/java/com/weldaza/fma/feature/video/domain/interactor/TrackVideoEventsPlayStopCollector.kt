/*
 * Turns PlayerState updates into PLAY and STOP events for one video. Every playing state emits
 * PLAY and increments playStopLatch, so repeated playing states count repeatedly. A non-playing
 * state right after a playing one emits STOP and decrements the latch. Any other non-playing state
 * emits nothing.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.mindbodyonline.videoplayer.domain.VideoPlayEventEntity
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector
import videos.PlayerState

internal class TrackVideoEventsPlayStopCollector(
    private val playStopLatch: AtomicInteger,
    private val downstream: FlowCollector<VideoPlayEventEntity>,
    private val trackVideoEvents: TrackVideoEvents,
    private val videoId: String,
    private val previousState: AtomicReference<PlayerState?>
) : FlowCollector<PlayerState> {
    override suspend fun emit(state: PlayerState) {
        when {
            state.isPlaying -> {
                playStopLatch.incrementAndGet()
                downstream.emit(
                    trackVideoEvents.buildEventEntity(
                        videoId,
                        VideoPlayEventEntity.EventType.PLAY
                    )
                )
            }

            // previousState must be non-null by the first non-playing state; otherwise this throws
            // NullPointerException.
            previousState.get()!!.isPlaying -> {
                playStopLatch.decrementAndGet()
                downstream.emit(
                    trackVideoEvents.buildEventEntity(
                        videoId,
                        VideoPlayEventEntity.EventType.STOP
                    )
                )
            }
        }
        // This runs only after the emit returns, so a throwing downstream leaves the old state in
        // place.
        previousState.set(state)
    }
}
