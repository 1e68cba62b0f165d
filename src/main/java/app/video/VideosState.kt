/*
 * States of a video load: not started, loading, empty, failed with the thrown error, loaded with a
 * list, or blocked by a paywall error.
 */
package app.video

import com.weldaza.fma.feature.video.domain.interactor.error.VideoPaywallError
import videos.Video

sealed class VideosState {
    object Initial : VideosState()
    object Loading : VideosState()
    object Empty : VideosState()
    data class Error(val error: Throwable) : VideosState()
    data class Success(val videos: List<Video>) : VideosState()
    data class Paywall(val error: VideoPaywallError) : VideosState()

}
