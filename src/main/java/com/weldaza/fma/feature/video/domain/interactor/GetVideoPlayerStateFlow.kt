/*
 * Turns the player's listener callbacks into a flow of PlayerState: the current state is sent
 * first, then a state on each playback-state or is-playing change. Consecutive equal states are
 * dropped. The listener is attached and removed on the main thread.
 */
package com.weldaza.fma.feature.video.domain.interactor

import app.model2.UseCase
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.mindbodyonline.videoplayer.player.toPlayerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

/**
 * The player's state, now and on each change.
 */
class GetVideoPlayerStateFlow(
    private val exoPlayer: ExoPlayer,
) : UseCase<Unit, videos.PlayerState> {

    /**
     * The current state is sent before the listener is added, so collectors get a value even if
     * the player never changes. distinctUntilChanged drops repeats when both callbacks fire for
     * one change.
     */
    override fun invoke(param: Unit?): Flow<videos.PlayerState> = callbackFlow {
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                trySend(exoPlayer.toPlayerState())
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                trySend(exoPlayer.toPlayerState())
            }
        }
        trySend(exoPlayer.toPlayerState())
        exoPlayer.addListener(listener)
        // Removes the listener when the collector cancels, so the player holds no listener after
        // collection ends.
        awaitClose { exoPlayer.removeListener(listener) }
    }
        .distinctUntilChanged()
        .flowOn(Dispatchers.Main)
}
