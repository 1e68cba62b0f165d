/*
 * Drives one injected ExoPlayer for a single video id and keeps the last watched position saved.
 * init reads the stored start state into initialState. load sets and prepares the media, hides the
 * thumbnail and starts two jobs: event tracking, and a position flow whose every value is saved.
 * pause and onCleared save the current position as well, but only after load has run, because a
 * non-empty playbackJobs is their guard. playerState mirrors the player's state flow for
 * observers.
 */
package com.weldaza.fma.feature.video

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.paging.params.LastKnownVideoStateParam
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.weldaza.fma.core.functional.DispatcherProvider
import com.weldaza.fma.feature.video.domain.interactor.GetLastKnownVideoState
import com.weldaza.fma.feature.video.domain.interactor.GetVideoPlayerPositionFlow
import com.weldaza.fma.feature.video.domain.interactor.GetVideoPlayerStateFlow
import com.weldaza.fma.feature.video.domain.interactor.TrackVideoEvents
import com.weldaza.fma.feature.video.domain.interactor.UpdateLastKnownVideoState
import com.weldaza.properrideshop.R
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import videos.InitialState
import videos.PlayerState

/**
 * View model of the video player: loads the video into the shared player, reports watch events
 * and remembers where the user stopped.
 */
class VideoPlayerViewModel(
    private val id: String,
    private val exoPlayer: ExoPlayer,
    private val updateLastKnownVideoState: UpdateLastKnownVideoState,
    private val getLastKnownVideoState: GetLastKnownVideoState,
    getVideoPlayerStateFlow: GetVideoPlayerStateFlow,
    private val getVideoPlayerPositionFlow: GetVideoPlayerPositionFlow,
    private val trackVideoEvents: TrackVideoEvents,
    private val dispatcherProvider: DispatcherProvider,
) : ViewModel() {

    /**
     * asLiveData collects the state flow only while the LiveData has active observers, within the
     * view model's context.
     */
    val playerState: LiveData<PlayerState> = getVideoPlayerStateFlow().asLiveData(viewModelScope.coroutineContext)

    private val mutableInitialState = MutableLiveData<InitialState>()
    val initialState: LiveData<InitialState> = mutableInitialState

    private val mutableThumbnailVisible = MutableLiveData(true)
    val thumbnailVisible: LiveData<Boolean> = mutableThumbnailVisible

    /**
     * Empty until the first load; its being non-empty is what lets pause and onCleared save a
     * position.
     */
    private var playbackJobs: List<Job> = emptyList()

    /**
     * Hands back the injected player each time; no new player is made.
     */
    fun createPlayer(): Player = exoPlayer

    /**
     * The lookup uses this argument, while every save uses the constructor's id.
     */
    fun init(videoId: String) {
        viewModelScope.launch {
            mutableInitialState.value = getLastKnownVideoState(videoId)
        }
    }

    /**
     * The earlier jobs are cancelled first, so reloading never leaves two collectors saving
     * positions. The thumbnail is hidden as soon as preparing starts, not when playback is ready.
     */
    fun load(url: String) {
        playbackJobs.forEach { it.cancel() }
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
        mutableThumbnailVisible.value = false
        playbackJobs = listOf(
            trackVideoEvents(id).launchIn(viewModelScope),
            getVideoPlayerPositionFlow()
                .onEach { position -> saveState(position) }
                .launchIn(viewModelScope),
        )
    }

    fun setPlayWhenReady(playWhenReady: Boolean) {
        exoPlayer.playWhenReady = playWhenReady
    }

    /**
     * The position is read before the coroutine starts, so the value saved is the position at the
     * moment of the pause.
     */
    fun pause() {
        exoPlayer.playWhenReady = false
        if (playbackJobs.isNotEmpty()) {
            val position = exoPlayer.currentPosition
            viewModelScope.launch { saveState(position) }
        }
    }

    /**
     * Gives null for a blank title; otherwise the text joins the non-blank title, instructor and
     * app name with " · ", so a blank instructor is skipped.
     */
    fun buildShareIntent(context: Context, title: String, instructor: String, thumbnail: Drawable?): Intent? {
        if (title.isBlank()) return null
        val appName = context.getString(R.string.bma_app_name)
        val text = listOf(title, instructor, appName).filter { it.isNotBlank() }.joinToString(" · ")
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, text)
        return Intent.createChooser(send, title)
    }

    /**
     * ExoPlayer reports an unknown duration as a negative value; no state is saved until a real
     * duration is known.
     */
    private suspend fun saveState(position: Long) {
        if (exoPlayer.duration <= 0) return
        updateLastKnownVideoState(
            LastKnownVideoStateParam(
                videoId = id,
                videoPositionMillis = position,
                videoDurationMillis = exoPlayer.duration,
            )
        )
    }

    /**
     * viewModelScope is already being cancelled here, so the final save runs in GlobalScope on the
     * IO dispatcher with NonCancellable so that it can finish. Its position and duration are read
     * before the player is stopped, and the jobs are cancelled only after the parameter has been
     * built.
     */
    @OptIn(DelicateCoroutinesApi::class)
    override fun onCleared() {
        if (playbackJobs.isNotEmpty() && exoPlayer.duration > 0) {
            val param = LastKnownVideoStateParam(id, exoPlayer.currentPosition, exoPlayer.duration)
            GlobalScope.launch(dispatcherProvider.ioDispatcher + NonCancellable) {
                updateLastKnownVideoState(param)
            }
        }
        playbackJobs.forEach { it.cancel() }
        exoPlayer.stop()
        super.onCleared()
    }
}
