/*
 * Fragment whose list is a new-videos adapter followed by a paged categories adapter, joined in
 * one ConcatAdapter. onViewCreated binds the layout and adds a hidden Compose login prompt as the
 * root's second child. It then observes the view model's category request, paged list, load state
 * and location picker visibility with the view lifecycle owner. The binding and the prompt live in
 * nullable fields that onDestroyView clears, so the show/hide helpers return quietly once the view
 * is gone. Category and video clicks navigate with generated directions.
 */
package com.weldaza.fma.feature.video

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import binding.VideoCategoriesBinding
import com.android.volley.VolleyError
import com.google.android.material.snackbar.Snackbar
import com.weldaza.fma.feature.common.widget.recyclerview.LoadState
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import com.weldaza.fma.feature.location.util.showLocationQuickPicker
import com.weldaza.fma.feature.video.domain.interactor.error.VideoPaywallError
import com.weldaza.properrideshop.R
import java.io.IOException
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.video.VideosState

/**
 * The video tab: the newest videos, then every category with its first videos.
 */
class VideoCategoriesFragment : Fragment(R.layout.fragment_video_categories) {

    val viewModel: VideoCategoriesViewModel by viewModel()

    /**
     * Scoped to the host activity, so the quick picker shares this instance with other fragments
     * of that activity.
     */
    private val locationQuickPickerViewModel: LocationQuickPickerViewModel by sharedViewModel()

    private val isV2LocationSelectionEnabled: IsV2LocationSelectionEnabledInteractor by inject()

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment does not hold a destroyed
     * view.
     */
    private var binding: VideoCategoriesBinding? = null

    private var loginPrompt: ComposeView? = null

    /**
     * Both adapters are created with the fragment, so they outlive each view and are reattached on
     * every onViewCreated.
     */
    val pagedAdapter: VideoCategoriesAdapter = VideoCategoriesAdapter(
        categoryClickListener = { category ->
            findNavController().navigate(
                VideoCategoriesFragmentDirections.actionVideoCategoriesFragmentToVideoCategoryFragment(category.id)
            )
        },
        videoClickListener = { video -> openVideo(video.id) },
    )

    val listAdapter: NewVideosCategoryAdapter = NewVideosCategoryAdapter { video -> openVideo(video.id) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentBinding = VideoCategoriesBinding.bind(view)
        binding = currentBinding

        currentBinding.toolbarLayout.toolbar.apply {
            inflateMenu(R.menu.menu_more)
            // Only the location selector item is consumed; other items return false so they can be
            // handled elsewhere.
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.locationSelector) {
                    openLocationSelection()
                    true
                } else {
                    false
                }
            }
        }

        // Inserted at index 1 of the root LinearLayout, right after its first child, and hidden
        // until a signed-out state arrives.
        val prompt = ComposeView(requireContext()).apply {
            // Composition is disposed together with the view tree's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { VideoCategoriesFragmentOnViewCreatedClosure1x2x1x1(this@VideoCategoriesFragment)() }
            isVisible = false
        }
        (currentBinding.root as LinearLayout).addView(prompt, 1)
        loginPrompt = prompt

        currentBinding.content.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // New-video items come first, then the paged categories.
            adapter = ConcatAdapter(listAdapter, pagedAdapter)
        }
        currentBinding.content.swipeRefreshLayout.setOnRefreshListener { viewModel.reloadCategories() }

        val stateHandler = VideoCategoriesFragmentOnViewCreatedClosure1x5(currentBinding, this)
        // An Initial state counts as signed out, and any other state clears loginRequired. The
        // prompt shows only when signed out and loginRequired is not true: Initial with null or
        // false shows it, and Initial with true hides it.
        viewModel.observeCategoriesRequest().observe(viewLifecycleOwner) { state ->
            val signedOut = state is VideosState.Initial
            if (!signedOut) viewModel.setLoginRequired(false)
            prompt.isVisible = signedOut && viewModel.loginRequired.value != true
            stateHandler(state)
        }
        viewModel.categoriesPagedList.observe(viewLifecycleOwner) { pagedList ->
            pagedAdapter.submitList(pagedList)
        }
        // Only Error load states are surfaced, as a snackbar.
        viewModel.state.observe(viewLifecycleOwner) { loadState ->
            if (loadState is LoadState.Error) showError(loadState.error)
        }
        viewModel.locationPickerVisible.observe(
            viewLifecycleOwner,
            VideoCategoriesFragmentOnViewCreatedClosure1x7(currentBinding)::invoke,
        )
    }

    /**
     * Any AnimatorSet stored in the loading view's tag is cancelled before visibility changes.
     */
    fun setLoadingVisible(visible: Boolean) {
        val currentBinding = binding ?: return
        (currentBinding.loadingView.tag as? AnimatorSet)?.cancel()
        currentBinding.loadingView.isVisible = visible
    }

    fun setRecyclerVisible(visible: Boolean) {
        binding?.content?.swipeRefreshLayout?.isVisible = visible
    }

    /**
     * Hiding does nothing; showing posts a long snackbar rather than an empty view.
     */
    fun setEmptyStateVisible(visible: Boolean) {
        val currentBinding = binding ?: return
        if (visible) {
            Snackbar.make(currentBinding.root, R.string.video_empty_header, Snackbar.LENGTH_LONG).show()
        }
    }

    /**
     * A VideoPaywallError uses its own message when it has one. IOException and VolleyError get
     * the network-unavailable text, and anything else gets the generic header.
     */
    fun showError(error: Throwable) {
        val currentBinding = binding ?: return
        val message = when (error) {
            is VideoPaywallError -> error.message ?: getString(R.string.generic_error_message_header)
            is IOException, is VolleyError -> getString(R.string.generic_error_message_network_unavailable_header)
            else -> getString(R.string.generic_error_message_header)
        }
        Snackbar.make(currentBinding.root, message, Snackbar.LENGTH_LONG).show()
    }

    fun onTabReselected() {
        binding?.content?.recyclerView?.smoothScrollToPosition(0)
    }

    private fun openVideo(videoId: String) {
        findNavController().navigate(
            VideoCategoriesFragmentDirections.actionVideoCategoriesFragmentToVideoDetailFragment(videoId)
        )
    }

    /**
     * The feature check chooses between the quick picker sheet and navigation to the location
     * activity.
     */
    private fun openLocationSelection() {
        if (isV2LocationSelectionEnabled.execute()) {
            showLocationQuickPicker(locationQuickPickerViewModel)
        } else {
            findNavController().navigate(
                VideoCategoriesFragmentDirections.actionVideoCategoriesFragmentToInitLocationActivity()
            )
        }
    }

    /**
     * Drops the view references so later calls to the helpers return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loginPrompt = null
        binding = null
    }
}
