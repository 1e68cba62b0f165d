package videoplayer

import videos.PlayerState

/** Reads the current state of the video player. */
fun interface GetPlaybackState {
    operator fun invoke(): PlayerState
}
