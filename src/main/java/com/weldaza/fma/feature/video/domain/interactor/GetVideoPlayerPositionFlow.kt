/*
 * Emits the player's position by switching on every state from the state flow. While the player is
 * playing, a loop emits the position and then waits for a delay from the aligned-interval
 * calculator; any other state emits the position once. flatMapLatest cancels the running loop as
 * soon as a new state arrives. All player reads happen on the main thread.
 */
package com.weldaza.fma.feature.video.domain.interactor

import app.model2.UseCase
import app.paging.params.QuantizeDelayIntervalParam
import com.google.android.exoplayer2.ExoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * The playback position in milliseconds: ticking on whole intervals while playing, once on each
 * other state change.
 */
class GetVideoPlayerPositionFlow(
    private val exoPlayer: ExoPlayer,
    private val getVideoPlayerStateFlow: GetVideoPlayerStateFlow,
    private val alignedIntervalCalculator: AlignedIntervalCalculator,
) : UseCase<Unit, Long> {

    override fun invoke(param: Unit?): Flow<Long> =
        getVideoPlayerStateFlow()
            .flatMapLatest { state ->
                if (state.isPlaying) {
                    flow {
                        while (true) {
                            val position = exoPlayer.currentPosition
                            emit(position)
                            // An unknown duration, which ExoPlayer reports as a non-positive
                            // value, is passed to the calculator as Long.MAX_VALUE.
                            val duration = exoPlayer.duration.takeIf { it > 0 } ?: Long.MAX_VALUE
                            delay(alignedIntervalCalculator(QuantizeDelayIntervalParam(position, duration)))
                        }
                    }
                } else {
                    flowOf(exoPlayer.currentPosition)
                }
            }
            .flowOn(Dispatchers.Main)
}
