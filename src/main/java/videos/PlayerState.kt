/*
 * Models a player's state together with its play-when-ready flag. isPlaying is true only for a
 * ReadyState whose playWhenReady is set, and every other state reports false whatever its flag.
 */
package videos

/**
 * Each subclass redeclares playWhenReady as its own public property, while this base copy stays
 * private.
 */
sealed class PlayerState(private val playWhenReady: Boolean) {
    data class ReadyState(val playWhenReady: Boolean): PlayerState(playWhenReady) {
        /**
         * For ReadyState(true) this gives "Ready and playWhenReady = true. isPlaying() = true".
         */
        override fun toString() = "Ready and playWhenReady = $playWhenReady. isPlaying() = ${isPlaying2()}"
        override fun isPlaying2() = playWhenReady
    }
    data class BufferingState(val playWhenReady: Boolean): PlayerState(playWhenReady) {
        override fun toString() = "Buffering and playWhenReady = $playWhenReady. isPlaying() = ${isPlaying2()}"
        override fun isPlaying2() = false
    }
    data class IdleState(val playWhenReady: Boolean): PlayerState(playWhenReady) {
        override fun toString() = "Idle and playWhenReady = $playWhenReady. isPlaying() = ${isPlaying2()}"
        override fun isPlaying2() = false
    }
    data class EndedState(val playWhenReady: Boolean): PlayerState(playWhenReady) {
        override fun toString() = "Ended and playWhenReady = $playWhenReady. isPlaying() = ${isPlaying2()}"
        override fun isPlaying2() = false
    }
    abstract fun isPlaying2(): Boolean

    /**
     * Delegates to the abstract isPlaying2 so that each subclass decides; for example,
     * BufferingState(true).isPlaying is false.
     */
    val isPlaying: Boolean get() = isPlaying2()
}
