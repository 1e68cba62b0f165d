// Stands in for Mindbody's video player library (com.mindbodyonline.videoplayer), written from this app's callers.
package com.mindbodyonline.videoplayer.player

import com.google.android.exoplayer2.Player
import videos.PlayerState

/** The state of this player as the app's [PlayerState]. */
fun Player.toPlayerState(): PlayerState = when (playbackState) {
    Player.STATE_READY -> PlayerState.ReadyState(playWhenReady)
    Player.STATE_BUFFERING -> PlayerState.BufferingState(playWhenReady)
    Player.STATE_ENDED -> PlayerState.EndedState(playWhenReady)
    else -> PlayerState.IdleState(playWhenReady)
}
