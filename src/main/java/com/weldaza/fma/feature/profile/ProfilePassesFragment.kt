/*
 * Shows a user's passes in a swipe-to-refresh list. Each ready state builds a fresh adapter, and
 * each error state opens an error dialog. The loading flag hides the list and drives the refresh
 * spinner. Pull-to-refresh and any emission of the shared selected user both force a fetch. Label
 * actions from the list navigate to the passes view model's deep link.
 */
package com.weldaza.fma.feature.profile

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.ProfilePassesBinding
import app.dialogs.showErrorDialog
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.fma.feature.profile.presentation.ProfileAction
import com.weldaza.fma.feature.profile.presentation.PassesState
import com.weldaza.properrideshop.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfilePassesFragment : Fragment(R.layout.fragment_profile_passes) {
    private val passesListViewModel: PassesListViewModel by viewModel()
    /**
     * Obtained with sharedViewModel, so a user selection made outside this fragment still reaches
     * the observer below.
     */
    private val userViewModel: UserViewModel by sharedViewModel()

    /**
     * Only label actions lead anywhere; every other ProfileAction is ignored.
     */
    private val emptyStateActionListener: (ProfileAction) -> Unit = { action ->
        when (action) {
            is ProfileAction.LabelAction -> onEmptyStateAction()
            else -> Unit
        }
    }

    /**
     * Navigates to the destination provided by the passes view model.
     */
    private fun onEmptyStateAction() {
        findNavController().navigate(passesListViewModel.deepLinkUri)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ProfilePassesBinding.bind(view)

         binding.refreshLayout.setOnRefreshListener { refreshPasses() }

        // The list and the spinner swap together: while loading, the list is hidden and the
        // spinner shows, and both flip back when loading ends.
        passesListViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.list.isVisible = isLoading.not()
            binding.refreshLayout.isRefreshing = isLoading
        }

        passesListViewModel.passViewStates.observe(viewLifecycleOwner) { state ->
             when (state) {
                is PassesState.Error -> activity.showErrorDialog(state.error)
                is PassesState.Ready -> {
                    // A new adapter replaces the old one on every Ready state, so the action
                    // listener has to be attached again each time.
                    binding.list.adapter = PassesListAdapter(
                        state.passesViewConfig.showBuyButton,
                        view.context,
                        state.passes
                    ).apply {
                        setActionListener(emptyStateActionListener)
                    }
                }
             }
         }

        // The emitted user is not read; any emission forces a refetch with true, the same argument
        // pull-to-refresh passes.
        userViewModel.selectedUser.observe(viewLifecycleOwner) {
            passesListViewModel.fetchPasses(true)
        }

        // Runs once per view creation, after all observers are attached.
        passesListViewModel.fetchViewConfig()
    }

    private fun refreshPasses() = passesListViewModel.fetchPasses(true)

    companion object {
        fun create() = ProfilePassesFragment()
    }

}
