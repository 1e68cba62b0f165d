/*
 * Turns a video id into screen state for the video detail screen, published through the state
 * LiveData. fetchVideo publishes Loading at once and then launches a coroutine in viewModelScope
 * that calls GetVideoDetails. On success it maps the result twice: once to the detail view, using
 * the private difficulty and duration helpers, and once to the player view. The final state is
 * Loaded, Paywall or Error, depending on what the call returned or threw.
 */
package com.weldaza.fma.feature.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.video2.toVideoPlayerView
import com.weldaza.fma.feature.video.domain.GetVideoDetails
import com.weldaza.fma.feature.video.domain.interactor.error.VideoPaywallError
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import video.Difficulty
import video.VideoDetailView
import videos.Video

/**
 * View model of the video detail screen: the video's details and what the player needs to play it.
 */
class VideoDetailViewModel(
    private val getVideoDetails: GetVideoDetails,
) : ViewModel() {

    /**
     * Each value is one full screen state; Loaded carries both views built from the same fetched
     * video.
     */
    sealed class VideoDetailState {
        object Loading : VideoDetailState()
        data class Loaded(val details: VideoDetailView, val player: VideoPlayerView) : VideoDetailState()
        data class Paywall(val error: VideoPaywallError) : VideoDetailState()
        data class Error(val error: Throwable) : VideoDetailState()
    }

    private val mutableState = MutableLiveData<VideoDetailState>()
    val state: LiveData<VideoDetailState> = mutableState

    /**
     * A null id publishes Error straight away and starts no coroutine, so Loading is never shown
     * for it.
     */
    fun fetchVideo(videoId: String?) {
        if (videoId == null) {
            mutableState.value = VideoDetailState.Error(IllegalArgumentException("No video id provided"))
            return
        }
        mutableState.value = VideoDetailState.Loading
        viewModelScope.launch {
            mutableState.value = try {
                val video = getVideoDetails(videoId)
                VideoDetailState.Loaded(video.toDetailView(), video.toVideoPlayerView())
            } catch (e: CancellationException) {
                throw e
            } catch (e: VideoPaywallError) {
                VideoDetailState.Paywall(e)
            } catch (e: Exception) {
                VideoDetailState.Error(e)
            }
        }
    }

    /**
     * Blank parts are dropped before joining, so category "Yoga" with a blank instructor gives
     * "Yoga" with no separator; a null description becomes an empty string.
     */
    private fun Video.toDetailView() = VideoDetailView(
        difficultyView = difficulty.toDifficultyView(),
        title = title,
        categoryAndInstructor = listOf(category.name, instructorName).filter { it.isNotBlank() }.joinToString(" · "),
        duration = formatDuration(duration),
        videoThumbnailImageUrl = thumbnailUrl,
        description = description.orEmpty(),
    )

    /**
     * The level is lowercased first, so "All Levels" matches "all levels"; any other level gives
     * EmptyDifficulty, and the label is kept exactly as received.
     */
    private fun videos.Difficulty.toDifficultyView(): Difficulty = when (level.lowercase()) {
        "beginner" -> Difficulty.Beginner(label, BEGINNER_COLOR)
        "intermediate" -> Difficulty.Intermediate(label, INTERMEDIATE_COLOR)
        "advanced" -> Difficulty.Advanced(label, ADVANCED_COLOR)
        "all", "all levels", "alllevels" -> Difficulty.AllLevels(label, ALL_LEVELS_COLOR)
        else -> Difficulty.EmptyDifficulty
    }

    /**
     * Hours appear only when non-zero: 3725 seconds gives 1 h, 2 min, 5 s, shown as "1:02:05",
     * while 125 seconds gives "2:05".
     */
    private fun formatDuration(totalSeconds: Int): String {
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
    }

    /**
     * The hex literals are larger than Int.MAX_VALUE, so they are Long; toInt keeps their low 32
     * bits as the signed ARGB Int that the difficulty views take.
     */
    private companion object {
        const val BEGINNER_COLOR = 0xFF4CAF50.toInt()
        const val INTERMEDIATE_COLOR = 0xFFFFA000.toInt()
        const val ADVANCED_COLOR = 0xFFD32F2F.toInt()
        const val ALL_LEVELS_COLOR = 0xFF1976D2.toInt()
    }
}
