/*
 * Plays one video passed in through navigation arguments, switching the window to fullscreen in
 * landscape and between a thumbnail overlay and the player surface. onViewCreated binds the
 * layout, applies fullscreen by orientation, attaches the player from VideoPlayerViewModel, wires
 * click handlers, registers observers and only then calls init. The helper methods act through the
 * nullable binding, so they do nothing outside the span between onViewCreated and onDestroyView.
 * The completed-actions panel doubles as a resume prompt and as an ended screen, and its one
 * button is given a new click handler each time its mode changes.
 */
package com.weldaza.fma.feature.video

import android.content.res.Configuration
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import app.binding.FragmentVideoPlayerBinding
import com.weldaza.fma.feature.common.view.setOnClickCallback
import com.weldaza.fma.feature.navigation.NavigationViewModel
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.weldaza.properrideshop.R
import com.newrelic.agent.android.instrumentation.Instrumented
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import video.loadThumbnail
import videos.InitialState
import videos.PlayerState
import kotlin.math.roundToInt

@Instrumented
class VideoPlayerFragment: Fragment(R.layout.fragment_video_player) {

    private val navArgs: VideoPlayerFragmentArgs by navArgs()

    /**
     * Read from the navigation arguments on every access rather than stored.
     */
    private val playerView: VideoPlayerView get() = navArgs.video

    /**
     * The view model is created with the video id as its Koin parameter.
     */
    private val viewModel: VideoPlayerViewModel by viewModel { parametersOf(playerView.videoId) }
    /**
     * Shared with the host activity, and used only to hide or show the bottom navigation.
     */
    private val navigationViewModel: NavigationViewModel by sharedViewModel()
    private var binding: FragmentVideoPlayerBinding? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val innerBinding = FragmentVideoPlayerBinding.bind(view)

        binding = innerBinding

        // Fullscreen follows the orientation at the moment the view is created.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            enterFullscreen()
        } else {
            exitFullscreen()
        }

        innerBinding.videoPlayerView.player = viewModel.createPlayer()
        // Must run after binding is assigned, because applyAspectRatio does nothing while binding
        // is null.
        applyAspectRatio(playerView.aspectRatio)

        innerBinding.videoThumbnailContainer.setOnClickCallback {
            viewModel.load(playerView.videoPlaybackUrl)
        }

        // Replay reloads from the start, and hiding the panel leaves the thumbnail shown but not
        // clickable.
        innerBinding.videoCompletedActions.replayButton.setOnClickCallback {
            viewModel.load(playerView.videoPlaybackUrl)
            setCompletedActionsVisible(false)
        }

        viewModel.playerState.observe(viewLifecycleOwner) { playerState ->
            Logger.logTag(PLAYER_STATE).debug(playerState.toString())
            // Only the ended state is handled: autoplay is switched off before the share panel
            // appears.
            when (playerState) {
                is PlayerState.EndedState -> {
                    viewModel.setPlayWhenReady(false)
                    showVideoEndedView()
                }
                else -> Unit
            }
        }

        // Offers resume or ended actions when the player is not already playing.
        viewModel.initialState.observe(viewLifecycleOwner) { initialState ->
            Logger.logTag(INITIAL_STATE).debug("State Ready = $initialState")
            if (!viewModel.createPlayer().isPlaying) {
                when (initialState) {
                    is InitialState.Ready -> {
                        showResumeProgress(initialState.position)
                        // This rebinds the shared button to resume: it loads the URL, then seeks
                        // back to the saved position in milliseconds.
                        innerBinding.videoCompletedActions.resumeOrShareButton.setOnClickCallback {
                            viewModel.load(playerView.videoPlaybackUrl)
                            innerBinding.videoPlayerView.player?.seekTo(initialState.position)
                            setCompletedActionsVisible(false)
                        }
                    }
                    is InitialState.Ended -> {
                        showVideoEndedView()
                    }
                    is InitialState.Idle -> {
                        //ignore
                    }
                    else -> Unit
                }
            }
            // The observer removes itself after its first value, so each view handles at most one
            // initial state.
            viewModel.initialState.removeObservers(viewLifecycleOwner)
        }

        viewModel.thumbnailVisible.observe(viewLifecycleOwner) {
            setThumbnailVisible(it)
        }
        // Called last so that every observer is already registered.
        viewModel.init(playerView.videoId)
    }

    private fun enterFullscreen() {
        navigationViewModel.hideBottomNavigation()
        // On API 30 and later the system bars are hidden through the insets controller, and a
        // swipe brings them back briefly; older versions use the deprecated fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.let {
                it.insetsController?.apply {
                    hide(WindowInsets.Type.systemBars())
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            }
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Added in both branches, so the window may draw under the system bars.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    /**
     * Builds the share intent from the title, instructor and current thumbnail drawable, and
     * starts it only when both binding and context exist and the intent is non-null.
     */
    private fun shareVideo() {
        binding?.let { safeBinding ->
            val context = context ?: return

            val intent = viewModel.buildShareIntent(
                context,
                playerView.videoTitle,
                playerView.instructor,
                safeBinding.videoThumbnail.drawable,
            )

            intent?.let { share ->
                startActivity(share)
            }
        }
    }

    /**
     * Reverses enterFullscreen, and is also called from onDestroyView so that the bars and bottom
     * navigation come back when leaving.
     */
    private fun exitFullscreen() {
        navigationViewModel.showBottomNavigation()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity?.window?.insetsController?.apply {
                show(WindowInsets.Type.systemBars())
            }
        } else {
            @Suppress("DEPRECATION")
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    /**
     * This always shows the thumbnail unclickable through setThumbnailVisible, which also sets
     * playWhenReady to false; the dark overlay is added only when the panel is shown.
     */
    private fun setCompletedActionsVisible(visible: Boolean) {
        binding?.let { safeBinding ->
            setThumbnailVisible(true, false)
            safeBinding.videoCompletedActions.videoCompletedActions.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            safeBinding.videoThumbnailPlay.visibility = View.GONE
            if (visible) {
                safeBinding.videoThumbnail.setColorFilter(
                    ContextCompat.getColor(
                        safeBinding.videoThumbnail.context,
                        R.color.videoDarkOverlay
                    ), PorterDuff.Mode.DARKEN
                )
            }
        }
    }

    /**
     * Turns the panel into the ended screen: the button shares, and the bar is full.
     */
    private fun showVideoEndedView() {
        binding?.let {
            it.videoCompletedActions.resumeOrShareButton.setOnClickCallback {
                shareVideo()
            }
            setCompletedActionsVisible(true)
            it.videoCompletedActions.resumeOrShareButton.text = getString(R.string.video_button_label_share)
            it.videoCompletedActions.progressBar.progress = ENDED_PROGRESS_PERCENTAGE
        }
    }

    private fun showResumeProgress(position: Long) {
        setCompletedActionsVisible(true)
        //position is in milliseconds, durationSeconds is in seconds
        val resumePositionSeconds = position.toDouble() / MILLISECONDS_IN_SECONDS
        val resumePercentage = (resumePositionSeconds / playerView.durationSeconds) * FULL_PERCENTAGE
        binding?.let {
            it.videoCompletedActions.resumeOrShareButton.text = getString(R.string.video_button_label_resume)
            it.videoCompletedActions.progressBar.progress = resumePercentage.roundToInt()
        }
    }

    private fun applyAspectRatio(aspectRatio: Float) {
        binding?.let {
            // A ratio below 1 zooms to fill the frame; 1 or above fits the whole frame inside it.
            it.videoPlayerView.resizeMode = if (aspectRatio < 1) {
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else {
                AspectRatioFrameLayout.RESIZE_MODE_FIT
            }
        }
    }

    /**
     * The thumbnail and the player are never visible together. The thumbnail is reloaded on each
     * call, and playback runs only while it is hidden.
     */
    private fun setThumbnailVisible(visible: Boolean, visibleClickable: Boolean = true) {
        binding?.let {
            it.videoThumbnailContainer.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            it.videoThumbnailContainer.isEnabled = visibleClickable
            it.videoPlayerView.visibility = if (!visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
            playerView.loadThumbnail(it.videoThumbnail)

            viewModel.setPlayWhenReady(playWhenReady = !visible)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is detached before the binding is dropped, so the view no longer holds it.
        binding?.videoPlayerView?.player = null
        binding = null

        exitFullscreen()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Playback pauses whenever the fragment stops.
        viewModel.pause()
    }
}

private const val PLAYER_STATE = "PlayerState"
private const val INITIAL_STATE = "InitialState"
private const val ENDED_PROGRESS_PERCENTAGE = 100
/**
 * A Double, so that the division keeps fractional seconds.
 */
private const val MILLISECONDS_IN_SECONDS = 1000.0
private const val FULL_PERCENTAGE = 100
