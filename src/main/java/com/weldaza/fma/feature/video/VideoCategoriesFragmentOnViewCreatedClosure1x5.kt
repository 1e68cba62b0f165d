/*
 * Renders each VideosState on the categories screen. For every state it first stops the
 * swipe-refresh spinner and cancels any animator stored in the loading view's tag. It then toggles
 * the recycler, loading, empty-state and error views on the fragment to match the state. Success
 * data goes to the list adapter, and the paged adapter's data source is then invalidated.
 */
package com.weldaza.fma.feature.video

import android.animation.AnimatorSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import binding.VideoCategoriesBinding
import logging.Logger
import app.video.VideosState

internal class VideoCategoriesFragmentOnViewCreatedClosure1x5(
    private val binding: VideoCategoriesBinding,
    private val fragment: VideoCategoriesFragment,
) : (VideosState) -> Unit {
    override fun invoke(state: VideosState) {
        handleState(state)
    }

    /**
     * Reached through invoke for every emitted state, so the refresh and animation reset runs
     * before any branch, whatever the state's kind.
     */
    fun handleState(state: VideosState) {
        val videoCategoriesSwipeRefreshLayout: SwipeRefreshLayout = binding.content.swipeRefreshLayout
        videoCategoriesSwipeRefreshLayout.isRefreshing = false

        (binding.loadingView.tag as? AnimatorSet)?.cancel()

        when (state) {
            VideosState.Initial -> {
                fragment.setLoadingVisible(false)
                fragment.setRecyclerVisible(false)
            }
            VideosState.Loading -> {
                fragment.setRecyclerVisible(true)
                fragment.setLoadingVisible(true)
            }
            VideosState.Empty -> {
                fragment.setRecyclerVisible(true)
                fragment.setLoadingVisible(false)

                // A null current list counts as empty, because null != false is true. The empty
                // state therefore shows until a non-empty list is present.
                val isListEmpty =
                    fragment.pagedAdapter.currentList
                        ?.isEmpty() != false
                fragment.setEmptyStateVisible(isListEmpty)
            }
            is VideosState.Success -> {
                fragment.setRecyclerVisible(true)
                fragment.setLoadingVisible(false)
                fragment.setEmptyStateVisible(false)

                // An empty result submits no rows, while three videos become one row that holds
                // all three.
                val list = state.videos
                // The whole collection is submitted as a single list item
                fragment.listAdapter.submitList(if (list.isEmpty()) emptyList() else listOf(list))

                // This marks the current paged data source as stale after each success; when there
                // is no current list, nothing is invalidated.
                fragment.pagedAdapter.currentList
                    ?.dataSource
                    ?.invalidate()
            }
            is VideosState.Paywall -> {
                fragment.setRecyclerVisible(true)
                fragment.setLoadingVisible(false)
                fragment.showError(state.error)
            }
            is VideosState.Error -> {
                fragment.setRecyclerVisible(true)
                // The error is logged first and then shown through the same showError path that
                // the Paywall branch uses.
                Logger.printer.error(state.error, "Failed to load videos")
                fragment.setLoadingVisible(false)
                fragment.showError(state.error)
            }
        }
    }
}
