package videoplayer

/** Reads the current playback position of the video player, in milliseconds. */
fun interface GetCurrentVideoPositionMillis {
    operator fun invoke(): Long
}
