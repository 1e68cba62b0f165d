/*
 * Turns playback state changes into PLAY, STOP and STILL_WATCHING events, passes each to
 * sendVideoEvent and emits the results. invoke collects the player's state flow and picks PLAY or
 * STOP from a counter kept for that call. After each PLAY, flatMapLatest adds a timed
 * still-watching stream, which the next event cancels. Events are built on the main dispatcher and
 * sent on the IO dispatcher; if the flow fails, the catch block closes an open play with STOP.
 */
package com.weldaza.fma.feature.video.domain.interactor

import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.core.functional.Result2
import com.mindbodyonline.videoplayer.domain.VideoPlayEventEntity
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import app.model2.UseCase
import videoplayer.GetCurrentVideoPositionMillis
import videoplayer.GetPlaybackState

class TrackVideoEvents(
    private val getCurrentVideoPositionMillis: GetCurrentVideoPositionMillis,
    private val getPlaybackState: GetPlaybackState,
    private val getVideoPlayerStateFlow: GetVideoPlayerStateFlow,
    internal val sendVideoEvent: SendVideoEvent,
    internal val dispatcherProvider: DispatcherProvider,
    private val getCurrentDateTime: UtcClock,
    private val stillWatchingIntervalMs: Long = TimeUnit.SECONDS.toMillis(60)
) : UseCase<String, Result2<VideoPlayEventEntity>> {

    /**
     * Stamps each event with the clock's current time and the player position in whole seconds.
     */
    private fun createEventEntity(
        videoId: String,
        eventType: VideoPlayEventEntity.EventType
    ) = VideoPlayEventEntity(
        getCurrentDateTime(),
        videoId,
        getElapsedSeconds(),
        eventType
    )

    private fun createStillWatchingEvents(videoId: String) =
        flow {
            // Loops until the collecting coroutine is cancelled, which flatMapLatest does when the
            // next play or stop event arrives.
            while (currentCoroutineContext().isActive) {
                // The delay runs on the default dispatcher, while the later flowOn moves the map
                // that builds entities to the main dispatcher.
                delay(stillWatchingIntervalMs)
                emit(Unit)
            }
        }
            .flowOn(dispatcherProvider.defaultDispatcher)
            .map { createEventEntity(videoId, VideoPlayEventEntity.EventType.STILL_WATCHING) }
            .flowOn(dispatcherProvider.mainThreadDispatcher)

    internal fun buildEventEntity(videoId: String, eventType: VideoPlayEventEntity.EventType) =
        createEventEntity(videoId, eventType)

    internal fun getStillWatchingEvents(videoId: String) = createStillWatchingEvents(videoId)

    /**
     * Truncates rather than rounds, so 59999 ms gives 59.
     */
    private fun getElapsedSeconds(): Int =
        TimeUnit.MILLISECONDS.toSeconds(getCurrentVideoPositionMillis()).toInt()

    @OptIn(ExperimentalCoroutinesApi::class)
    override operator fun invoke(param: String?): Flow<Result2<VideoPlayEventEntity>> {
        // Throws IllegalStateException on a null id before any flow is built.
        val videoId = checkNotNull(param) { "No video id provided" }
        // Created once per invoke call and shared by the collector and the catch block; an odd
        // value means the last event was PLAY.
        val playStopLatch = AtomicInteger()

        return flow {
            // The state at collection start is only a baseline, so it produces no event.
            var playbackState = getPlaybackState()
            getVideoPlayerStateFlow().collect {
                // Emit a play or stop event whenever the playback state changes
                val currentState = getPlaybackState()
                if (currentState != playbackState) {
                    playbackState = currentState
                    // The type depends on how many changes have been seen, not on the new state:
                    // the first change gives 0 (PLAY), the second 1 (STOP), the third 2 (PLAY).
                    val eventType = if (playStopLatch.getAndIncrement() % 2 == 0) {
                        VideoPlayEventEntity.EventType.PLAY
                    } else {
                        VideoPlayEventEntity.EventType.STOP
                    }
                    emit(createEventEntity(videoId, eventType))
                }
            }
        }
            .flatMapLatest { entity ->
                return@flatMapLatest if (entity.eventType == VideoPlayEventEntity.EventType.PLAY) {
                    // Sends PLAY at once, then STILL_WATCHING every stillWatchingIntervalMs (60 s
                    // by default) until the next event replaces this inner flow.
                    flow {
                        emit(entity)
                        emitAll(createStillWatchingEvents(videoId))
                    }
                } else {
                    flowOf(entity)
                }
            }
            .flowOn(dispatcherProvider.mainThreadDispatcher)
            .map { sendVideoEvent(it) }
            .flowOn(dispatcherProvider.ioDispatcher)
            .catch {
                // Close an open play with a stop event when the flow fails
                if (playStopLatch.get() % 2 == 1) {
                    emit(sendVideoEvent(createEventEntity(videoId, VideoPlayEventEntity.EventType.STOP)))
                }
            }
    }

    companion object
}
