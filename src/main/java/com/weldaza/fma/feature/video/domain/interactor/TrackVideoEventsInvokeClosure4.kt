/*
 * Error handler for a Result2 flow. When the failure is a CancellationException and playStopLatch
 * is above zero, it launches TrackVideoEventsInvokeClosure4x1. Every other throwable is ignored:
 * nothing is emitted or rethrown.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.core.functional.Result2
import com.mindbodyonline.videoplayer.domain.VideoPlayEventEntity
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

internal class TrackVideoEventsInvokeClosure4(
    private val playStopLatch: AtomicInteger,
    private val trackVideoEvents: TrackVideoEvents,
    private val videoId: String
) : suspend (FlowCollector<Result2<VideoPlayEventEntity>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Result2<VideoPlayEventEntity>>,
        e: Throwable
    ) {
        // Cancelled while still playing: report the stop outside the cancelled scope
        if (e is CancellationException && playStopLatch.get() > 0) {
            // With NonCancellable, the job keeps running while the calling scope is cancelled, and
            // it runs on the io dispatcher. Because it is launched in GlobalScope, no caller owns
            // or awaits it.
            GlobalScope.launch(
                NonCancellable +
                    trackVideoEvents.dispatcherProvider.io,
                block = TrackVideoEventsInvokeClosure4x1(trackVideoEvents, videoId)
            )
        }
    }
}
