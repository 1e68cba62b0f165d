/*
 * Shows a video's details below its player, with views built in code. onCreateView builds a
 * container for the player fragment and the title, category, duration and description texts, with
 * a message and a progress bar overlaid on them. onViewCreated observes VideoDetailViewModel.state
 * and asks it to fetch the video named by the navigation argument. Each state decides what is
 * visible: Loading shows only progress, Loaded binds the texts and adds the player once, and
 * Paywall and Error replace the content with a message. The views holder lives from onCreateView
 * to onDestroyView.
 */
package com.weldaza.fma.feature.video

import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.android.volley.VolleyError
import com.weldaza.fma.feature.video.presentation.VideoPlayerView
import com.weldaza.properrideshop.R
import java.io.IOException
import org.koin.androidx.viewmodel.ext.android.viewModel
import video.Difficulty
import video.VideoDetailView

/**
 * A video's details with its player; a paywalled video shows why it cannot be played.
 */
class VideoDetailFragment : Fragment() {

    private val navArgs: VideoDetailFragmentArgs by navArgs()

    private val viewModel: VideoDetailViewModel by viewModel()

    private var views: DetailViews? = null

    private class DetailViews(
        val root: View,
        val progress: ProgressBar,
        val content: LinearLayout,
        val title: TextView,
        val categoryAndInstructor: TextView,
        val durationAndDifficulty: TextView,
        val description: TextView,
        val message: TextView,
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = dp(16)
        /**
         * showPlayer places the player fragment into the view with this id, so the container must
         * be in the hierarchy before a Loaded state arrives.
         */
        val playerContainer = FrameLayout(context).apply { id = R.id.videoPlayerFragment }
        val title = TextView(context).apply { setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f) }
        val categoryAndInstructor = TextView(context)
        val durationAndDifficulty = TextView(context)
        val description = TextView(context).apply { setPadding(0, padding, 0, 0) }
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(categoryAndInstructor)
            addView(durationAndDifficulty)
            addView(description)
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(playerContainer, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(texts)
        }
        val message = TextView(context).apply {
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            isVisible = false
        }
        val progress = ProgressBar(context)
        val root = FrameLayout(context).apply {
            addView(ScrollView(context).apply { addView(content) })
            addView(message, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(progress, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        views = DetailViews(root, progress, content, title, categoryAndInstructor, durationAndDifficulty, description, message)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            val currentViews = views ?: return@observe
            // Progress shows only during Loading; every other state hides it.
            currentViews.progress.isVisible = state is VideoDetailViewModel.VideoDetailState.Loading
            // A Paywall shows its error's message and falls back to the generic header when that
            // message is null.
            when (state) {
                VideoDetailViewModel.VideoDetailState.Loading -> {
                    currentViews.content.isVisible = false
                    currentViews.message.isVisible = false
                }
                is VideoDetailViewModel.VideoDetailState.Loaded -> {
                    currentViews.message.isVisible = false
                    currentViews.content.isVisible = true
                    bindDetails(currentViews, state.details)
                    showPlayer(state.player)
                }
                is VideoDetailViewModel.VideoDetailState.Paywall ->
                    showMessage(currentViews, state.error.message ?: getString(R.string.generic_error_message_header))
                is VideoDetailViewModel.VideoDetailState.Error -> {
                    // IO and Volley failures count as network errors and get the
                    // network-unavailable header; any other error gets the generic header.
                    val networkError = state.error is IOException || state.error is VolleyError
                    showMessage(
                        currentViews,
                        if (networkError) {
                            getString(R.string.generic_error_message_network_unavailable_header)
                        } else {
                            getString(R.string.generic_error_message_header)
                        },
                    )
                }
            }
        }
        // Fetches on first creation, or after recreation when the view model holds no state; a
        // view model that already holds a state keeps it without a new request.
        if (savedInstanceState == null || viewModel.state.value == null) {
            viewModel.fetchVideo(navArgs.videoId)
        }
    }

    private fun bindDetails(currentViews: DetailViews, details: VideoDetailView) {
        currentViews.title.text = details.title
        currentViews.categoryAndInstructor.text = details.categoryAndInstructor
        currentViews.description.text = details.description
        val difficulty = details.difficultyView
        // Duration and difficulty name are joined with " · " and blanks are dropped, so "30 min"
        // with an empty name gives just "30 min".
        currentViews.durationAndDifficulty.text = listOf(details.duration, difficulty.difficultyName)
            .filter { it.isNotBlank() }
            .joinToString(" · ")
        // Only a real difficulty sets the colour; for EmptyDifficulty the text keeps the colour it
        // already has.
        if (difficulty !is Difficulty.EmptyDifficulty) {
            currentViews.durationAndDifficulty.setTextColor(difficulty.difficultyColor)
        }
    }

    private fun showPlayer(player: VideoPlayerView) {
        // Adds the player only once. After a later Loaded state, or when the child fragment
        // manager has restored the player after recreation, the existing player stays and the new
        // player argument is not used.
        if (childFragmentManager.findFragmentById(R.id.videoPlayerFragment) != null) return
        childFragmentManager.beginTransaction()
            .replace(
                R.id.videoPlayerFragment,
                VideoPlayerFragment().apply { arguments = VideoPlayerFragmentArgs(player).toBundle() },
            )
            .commit()
    }

    /**
     * Progress is left to the state observer, which has already hidden it for these states.
     */
    private fun showMessage(currentViews: DetailViews, text: String) {
        currentViews.content.isVisible = false
        currentViews.message.isVisible = true
        currentViews.message.text = text
    }

    /**
     * dp to pixels for this display: 16 at a density of 2.0 gives 32.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the holder so the destroyed views are not kept; the state observer then returns
        // early.
        views = null
    }
}
