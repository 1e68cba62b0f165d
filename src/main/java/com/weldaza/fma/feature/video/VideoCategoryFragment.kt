/*
 * Shows one video category, chosen by the categoryId navigation argument, as a paged list with a
 * shimmer placeholder while loading, pull-to-refresh, and empty and error panels. onViewCreated
 * binds the layout, sets up the recycler with a ConcatAdapter of the video list followed by a
 * load-state footer, and observes three view-model streams before calling fetchVideos. Load-state
 * changes crossfade between the shimmer and the list container. The running crossfade is kept in
 * the root view's tag so the next state can cancel it. The binding lives only between
 * onViewCreated and onDestroyView, and each helper returns early when it is null.
 */
package com.weldaza.fma.feature.video

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.ConcatAdapter
import com.android.volley.VolleyError
import com.weldaza.fma.core.functional.Result2 as Result
import com.weldaza.fma.feature.common.view.ItemSelector
import com.weldaza.fma.feature.common.view.PaddingDirection
import com.weldaza.fma.feature.common.view.PaddingItemDecoration
import com.weldaza.fma.feature.common.view.bindEmptyMessage
import com.weldaza.fma.feature.common.view.bindErrorMessage
import com.weldaza.fma.feature.common.view.createCrossfadeAnimator
import com.weldaza.fma.feature.common.widget.recyclerview.LoadState
import com.weldaza.fma.feature.common.widget.recyclerview.LoadingStateAdapter
import com.weldaza.fma.feature.common.widget.recyclerview.findAdapter
import com.weldaza.properrideshop.R
import com.newrelic.agent.android.instrumentation.Instrumented
import databinding.FragmentVideoCategoryBinding
import display.DisplayUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import shimmer.ShimmerAnimationType
import shimmer.ShimmerAnimators

@Instrumented
class VideoCategoryFragment : Fragment(R.layout.fragment_video_category) {
    companion object

    /**
     * Set in onViewCreated and cleared in onDestroyView, so every use must handle null.
     */
    private var binding: FragmentVideoCategoryBinding? = null

    private val navArgs: VideoCategoryFragmentArgs by navArgs()

    /**
     * The category id from the navigation arguments is passed to Koin as the view model's
     * construction parameter.
     */
    private val viewModel: VideoCategoryViewModel by viewModel { parametersOf(navArgs.categoryId) }

    /**
     * Looked up through the binding on every access, so it yields null once the view is destroyed.
     */
    private val loadingAdapter: LoadingStateAdapter? get() =
        binding?.fragmentVideoCategoryActual?.recycler?.findAdapter(LoadingStateAdapter::class.java)

    private val categoryAdapter: VideoCategoryAdapter? get() =
        binding?.fragmentVideoCategoryActual?.recycler?.findAdapter(VideoCategoryAdapter::class.java)

    /**
     * Created once per fragment and filled by setupShimmerViews. setLoadingState starts it for
     * loading and cancels it when loading ends.
     */
    private val shimmerAnimator = AnimatorSet()

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentVideoCategoryBinding.bind(view).apply {
            val navController = findNavController()

            appToolbar.appToolbar.setupWithNavController(navController)
            setupShimmerViews(this)

            // Converts 16dp to pixels for the first-item top and last-item bottom padding. Without
            // a context the value falls back to 0, so the decorations add no space.
            val padding16 = context?.resources?.displayMetrics?.let {
                DisplayUtils.dpToPx(it, size = 16)
            } ?: 0
            fragmentVideoCategoryActual.recycler.apply {
                addItemDecoration(
                    PaddingItemDecoration(
                        index = ItemSelector.FirstItem,
                        direction = PaddingDirection.TOP,
                        value = padding16
                    )
                )
                addItemDecoration(
                    PaddingItemDecoration(
                        index = ItemSelector.LastItem,
                        direction = PaddingDirection.BOTTOM,
                        value = padding16
                    )
                )
                // Video rows come first, followed by the LoadingStateAdapter footer, whose state
                // is fed by headerState below.
                adapter = ConcatAdapter(
                    VideoCategoryAdapter().apply {
                        // Opens the detail screen for the tapped video, identified only by its id.
                        onItemClickListener = { video ->
                            findNavController().navigate(
                                VideoCategoryFragmentDirections.actionVideoCategoryFragmentToVideoDetailFragment(
                                    videoId = video.id)
                            )
                        }
                    },
                    LoadingStateAdapter {}
                )
            }

            // Each new state first clears the pull-to-refresh spinner and cancels any crossfade
            // still stored on the root tag. This way two fades never fight over the same views.
            viewModel.videosState.observe(viewLifecycleOwner) {
                fragmentVideoCategoryActual.swipeContainer.isRefreshing = false
                // Stop any crossfade still running from the previous state
                (root.tag as? AnimatorSet)?.cancel()
                when (it) {
                    LoadState.Loading -> {
                        setLoadingState(loading = true)
                    }

                    LoadState.NotLoading -> {
                        setLoadingState(loading = false)
                    }

                    is LoadState.Error -> {
                        // The error panel hides the shimmer and shows the list container directly,
                        // without a crossfade.
                        showError(error = it.error)
                    }
                }
            }

            // Forwards the footer state straight to the footer adapter. If the view has gone, the
            // adapter lookup gives null and the update is dropped.
            viewModel.headerState.observe(viewLifecycleOwner) {
                loadingAdapter?.setLoadState(it)
            }

            // The swipe spinner is cleared at once because the shimmer crossfade shows progress
            // instead. If the adapter holds no items, the current paged list's data source is also
            // invalidated so a fresh load is triggered.
            fragmentVideoCategoryActual.swipeContainer.setOnRefreshListener {
                fragmentVideoCategoryActual.swipeContainer.isRefreshing = false
                setLoadingState(loading = true)
                viewModel.reload()

                categoryAdapter?.apply {
                    if (itemCount == 0) {
                        currentList?.dataSource?.invalidate()
                    }
                }
            }

            // On success, sets the toolbar title from the category name, toggles the empty panel
            // by whether the paged list is empty, and submits the list. On error, it shows the
            // error panel.
            viewModel.videos.observe(viewLifecycleOwner) {
                if (it is Result.Success) {
                    binding?.appToolbar?.appToolbar?.title = it.value.category.name
                    setEmptyState(response = it.value.videosPagedList.isEmpty())
                    categoryAdapter?.submitList(it.value.videosPagedList)
                } else if (it is Result.Error) {
                    showError(error = it.error)
                }
            }
            // Called after all observers are registered, so the first emitted states reach them.
            viewModel.fetchVideos()
        }
    }

    /**
     * When response is true, the empty panel is shown. The empty-state text and play icon are
     * rebound on every call, whichever value is passed.
     */
    private fun setEmptyState(response: Boolean) {
        val currentBinding = binding ?: return
        currentBinding.fragmentVideoCategoryActual.emptyLayout.isVisible = response
        currentBinding.fragmentVideoCategoryActual.emptyViewLayout.bindEmptyMessage(
            header = getString(R.string.video_empty_header),
            subHeader = getString(R.string.video_empty_sub_header),
            iconResource = R.drawable.ic_play
        )
    }

    /**
     * With loading true, the list container fades out and the shimmer fades in, and the shimmer
     * animation starts. With false, the fades run the other way and the shimmer stops. Each
     * crossfade is stored on the root tag before starting so the videosState observer can cancel
     * it later.
     */
    private fun setLoadingState(loading: Boolean) {
        val currentBinding = binding ?: return
        if (loading) {
            val fadeInView = currentBinding.fragmentVideoCategoryShimmer.shimmerContent
            val fadeOutView = currentBinding.fragmentVideoCategoryActual.swipeContainer
            val crossfade = fadeOutView.createCrossfadeAnimator(fadeInView)
            currentBinding.root.tag = crossfade
            crossfade.start()
            shimmerAnimator.start()
        } else {
            val fadeInView = currentBinding.fragmentVideoCategoryActual.swipeContainer
            val fadeOutView = currentBinding.fragmentVideoCategoryShimmer.shimmerContent
            val crossfade = fadeOutView.createCrossfadeAnimator(fadeInView)
            currentBinding.root.tag = crossfade
            crossfade.start()
            shimmerAnimator.cancel()
        }
    }

    /**
     * A VolleyError gets the network-unavailable texts. Any other throwable gets the generic error
     * texts.
     */
    private fun showError(error: Throwable) {
        if (error is VolleyError) {
            bindErrorMessage(
                header = getString(R.string.generic_error_message_network_unavailable_header),
                subHeader = getString(R.string.generic_error_message_network_unavailable_sub_header)
            )
        } else {
            bindErrorMessage(
                header = getString(R.string.generic_error_message_header),
                subHeader = getString(R.string.generic_error_message_sub_header)
            )
        }
    }

    /**
     * Forces the shimmer hidden and the list container and empty panel visible, then binds the
     * texts. Its retry action calls viewModel.reload.
     */
    private fun bindErrorMessage(header: String, subHeader: String) {
        val currentBinding = binding ?: return
        currentBinding.fragmentVideoCategoryShimmer.shimmerContent.isVisible = false
        currentBinding.fragmentVideoCategoryActual.swipeContainer.isVisible = true
        currentBinding.fragmentVideoCategoryActual.emptyLayout.isVisible = true
        currentBinding.fragmentVideoCategoryActual.emptyViewLayout.bindErrorMessage(
            header = header,
            subHeader = subHeader,
            refreshAction = { viewModel.reload() }
        )
    }

    /**
     * Fills shimmerAnimator from five placeholder rows of four views each, using the default
     * animation type. This runs inside onViewCreated, before any load state can start the
     * animator.
     */
    private fun setupShimmerViews(currentBinding: FragmentVideoCategoryBinding) {
        currentBinding.fragmentVideoCategoryShimmer.apply {
            ShimmerAnimators.build(
                shimmerAnimator,
                ShimmerAnimationType.DEFAULT,
                listOf(row1.first, row1.second, row1.third, row1.fourth),
                listOf(row2.first, row2.second, row2.third, row2.fourth),
                listOf(row3.first, row3.second, row3.third, row3.fourth),
                listOf(row4.first, row4.second, row4.third, row4.fourth),
                listOf(row5.first, row5.second, row5.third, row5.fourth)
            )
        }
    }
}
