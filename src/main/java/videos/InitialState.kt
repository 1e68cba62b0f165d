/*
 * Playback start states: Ready and InProgress carry a position, while NotStarted and Completed
 * carry only the video id.
 */
package videos

sealed class InitialState {
    data class Ready(val position: Long) : InitialState()

    object Ended : InitialState()

    object Idle : InitialState()

    data class NotStarted(val videoId: String) : InitialState()

    data class Completed(val videoId: String) : InitialState()

    data class InProgress(val videoId: String, val positionMillis: Long) : InitialState()
}
