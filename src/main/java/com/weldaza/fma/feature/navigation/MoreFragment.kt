/*
 * Shows the "More" tab: a toolbar with a location selector and a list of entries that each open a
 * navigation destination or a sign-out confirmation. onViewCreated does all the wiring: it binds
 * the layout, sets up the toolbar menu, gives the adapter the destination listener, and starts
 * observers that fill the list and show or hide the selector. A location change arrives either
 * through the QuickPickerDialogFragment.Listener callbacks or through the shared quick-picker view
 * model's state. Either way the screen data is refetched and the shared user view model refreshed,
 * or an error dialog appears. The binding is held only from onViewCreated until onDestroyView.
 */
package com.weldaza.fma.feature.navigation

import analytics.AnalyticsCategories
import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.common.navigation.setupWithNavControllerTopDestinations
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.fma.feature.location.QuickPickerDialogFragment
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import com.weldaza.fma.feature.location.util.showLocationQuickPicker
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.properrideshop.R
import app.binding.FragmentMoreBinding
import dialog.AlertDialogBuilder
import kotlinx.coroutines.launch
import app.location.LocationPickerState
import logging.Logger
import app.navigation2.toMenuItem
import app.navigation.Destination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.ClientState

/**
 * Serves as its own toolbar click listener and as the picker dialog's listener, so a recreated
 * dialog must be pointed back at this instance.
 */
class MoreFragment : Fragment(R.layout.fragment_more), Toolbar.OnMenuItemClickListener,
    QuickPickerDialogFragment.Listener {

    companion object

    private val moreViewModel: MoreViewModel by viewModel()
    /**
     * sharedViewModel scopes these to the host activity through Koin, so other fragments of that
     * activity see the same instances.
     */
    private val bottomNavigationViewModel: BottomNavigationViewModel by sharedViewModel()
    private val userViewModel: UserViewModel by sharedViewModel()
    private val locationQuickPickerViewModel: LocationQuickPickerViewModel by sharedViewModel()
    private val locationInteractor: IsV2LocationSelectionEnabledInteractor by inject()

    /**
     * Non-null only while the view exists; scrollToTop reads it through a null-safe chain for that
     * reason.
     */
    private var binding: FragmentMoreBinding? = null

    /**
     * The adapter calls this when a row is tapped; each Destination branch either navigates
     * through MoreNavDirections or, for SignOut, asks for confirmation first.
     */
    private val moreItemSelectedListener: (Destination) -> Unit = { destination ->
        when (destination) {
            is Destination.NoDestination -> {
                // Sets the refresh flag on the shared user state before navigating away; Buy does
                // the same.
                userViewModel.setRefreshRequired(true)
                findNavController().navigate(MoreNavDirections.toAuthentication(AuthenticationActivity.StartMode.LOGIN))
            }

            is Destination.UserBarcode -> {
                findNavController().navigate(MoreNavDirections.toUserBarcode())
            }

            is Destination.WhatsHotItem -> {
                // Logs the screen view with the current screen name, and the same name is passed
                // as the WhatsHot navigation argument.
                BreadcrumbTracker.trackScreenView(
                    screenView = AnalyticsEvents.tracker(),
                    region = AnalyticsScope.screenName()
                )
                findNavController().navigate(
                    MoreNavDirections.toWhatsHot(
                        destination.promosGroup,
                        AnalyticsScope.screenName()
                    )
                )
            }

            is Destination.Buy -> {
                userViewModel.setRefreshRequired(true)
                findNavController().navigate(MoreNavDirections.toBuy())
            }

            is Destination.Perkville -> {
                findNavController().navigate(MoreNavDirections.toPerkville())
            }

            is Destination.Reviews -> {
                findNavController().navigate(MoreNavDirections.toReviews())
            }

            is Destination.LocationInfo -> {
                findNavController().navigate(MoreNavDirections.toLocationInfo())
            }

            is Destination.Notifications -> {
                findNavController().navigate(MoreNavDirections.toNotifications())
            }

            is Destination.Settings -> {
                findNavController().navigate(MoreNavDirections.toSettings())
            }

            is Destination.SignOut -> {
                showSignOutConfirmationDialog()
            }
        }
    }

    /**
     * Result path for the dialog-based picker: an error shows a dialog, success refetches this
     * screen and refreshes the user. Any other Result2 case is ignored.
     */
    override fun onLocationResult(result: Result2<ClientState>) {
        when (result) {
            is Result2.Error -> {
                showError(result.error)
            }

            is Result2.Success -> {
                moreViewModel.fetchData()
                val value = result.value
                // Only logs a LoggedOut state that asks for reauth; the refresh below still runs
                // in every success case.
                if (value is ClientState.LoggedOut && value.requestReauth) {
                    Logger.info(message = "onQuickPickerResult: ReauthRequested.")
                }
                userViewModel.refresh()
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Let go of the reference to the View to prevent leaks.
        binding = null
    }

    /**
     * A null item gives a null itemId, which falls through to false, so the toolbar treats the
     * click as unhandled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            R.id.locationSelector -> {
                // Chooses between the newer picker, whose results reach the pickerState observer,
                // and the dialog fragment, whose results reach onLocationResult.
                val isLocationSelectionEnabled = locationInteractor.execute()
                if (isLocationSelectionEnabled) {
                    showLocationQuickPicker(locationQuickPickerViewModel)
                } else {
                    QuickPickerDialogFragment.newInstance(
                        region = AnalyticsScope.screenName()
                    ).apply {
                        // The listener reference lives only on this dialog instance; a dialog
                        // restored after recreation lacks it until onViewCreated reattaches it by
                        // tag.
                        listener = this@MoreFragment
                    }.show(childFragmentManager, "MoreFragment.QuickPickerDialogFragment")
                }
                true
            }

            else -> {
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the list refetches when the user comes back from any
        // destination.
        moreViewModel.fetchData()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BreadcrumbTracker.logScreenView(
            screenView = AnalyticsEvents.screenTracker(),
            feature = AnalyticsCategories.moreEvent(),
            region = AnalyticsScope.moreScope()
        )

        val binding = FragmentMoreBinding.bind(view)

        val toolbar = binding.toolbarLayout.toolbar
        toolbar.title = getString(R.string.navigation_tab_more)
        toolbar.setupWithNavControllerTopDestinations(findNavController())

        toolbar.inflateMenu(R.menu.menu_more)
        toolbar.setOnMenuItemClickListener(this)

        val moreAdapter = MoreAdapter()
            .also {
                it.setOnItemSelectedListener(moreItemSelectedListener)
            }

        binding.tabsRecyclerView.apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
            adapter = moreAdapter
        }

        // Collection is tied to the view lifecycle and is cancelled with the view; null emissions
        // of extra items are skipped.
        viewLifecycleOwner.lifecycleScope.launch {
            bottomNavigationViewModel.moreItems.collect { extraItems ->
                extraItems?.also { moreViewModel.refreshExtraItems(it) }
            }
        }

        // Rows are turned into menu items only when a context is attached; otherwise that emission
        // is dropped.
        moreViewModel.tabItems.observe(viewLifecycleOwner) { tabItems ->
            context?.let { context ->
                val menuItems =
                    tabItems.map { tabItem -> tabItem.toMenuItem(context) }
                moreAdapter.submitList(menuItems)
            }
        }

        moreViewModel.shouldShowLocationSelector().observe(viewLifecycleOwner) {
            // Depends on menu_more having been inflated earlier in this method; without it,
            // findItem would find no selector item.
            binding.toolbarLayout.toolbar.menu.findItem(R.id.locationSelector).isVisible = it
        }

        // Searching and Loaded both refetch screen data and refresh the user; Failure logs the
        // throwable and shows an error dialog; other states do nothing.
        locationQuickPickerViewModel.pickerState().observe(viewLifecycleOwner) { pickerState ->
            when (pickerState) {
                is LocationPickerState.Searching -> {
                    Logger.info(message = "LocationQuickPicker: ReauthRequested.")
                    moreViewModel.fetchData()
                    userViewModel.refresh()
                }

                is LocationPickerState.Loaded -> {
                    moreViewModel.fetchData()
                    userViewModel.refresh()
                }

                is LocationPickerState.Failure -> {
                    Logger.tag("MoreFragment")
                        .error(pickerState.throwable, message = "Received error from LocationQuickPicker")
                    showError(error = pickerState.throwable)
                }

                else -> {}
            }
        }

        (childFragmentManager.findFragmentByTag("MoreFragment.QuickPickerDialogFragment") as? QuickPickerDialogFragment)
            ?.apply {
                // Must use the same tag the dialog was shown with in onMenuItemClick, or a
                // restored dialog keeps no listener.
                this.listener = this@MoreFragment
            }

        // The field is assigned only after setup; inside this method the local binding shadows it.
        this.binding = binding
    }

    override fun onOtherLocations() {
        // Returns without starting the activity when the fragment is detached and context is null.
        NavigationActivityHelper.startInitLocationActivity(context ?: return)
    }

    private fun showSignOutConfirmationDialog() {
        AlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.sign_out_confirmation_message))
            .setPositiveButton(R.string.sign_out) { _, _ ->
                moreViewModel.signOut {
                    // Runs as the signOut completion callback, so the list is refetched and the
                    // user flagged only after sign-out finishes.
                    moreViewModel.fetchData()
                    userViewModel.setRefreshRequired(true)
                }
            }
            .setNegativeButton(R.string.cancel_button, null)
            .create()
            .show()
    }

    private fun showError(error: Throwable) {
        // A dialog is built only when the tag lookup finds nothing; for example, a VolleyError
        // yields NetworkErrorDialog and any other throwable yields GenericErrorDialog.
        if (activity?.supportFragmentManager?.findFragmentByTag("error dialog tag") as DialogFragment? == null) {
            val dialogFragment = if (error is VolleyError) {
                NetworkErrorDialog()
            } else {
                GenericErrorDialog()
            }
            showError(dialogFragment)
        }
    }

    private fun showError(dialogFragment: DialogFragment) {
        dialogFragment.show(childFragmentManager, "error_dialog_tag")
    }

    fun scrollToTop() {
        // Does nothing when no view exists, since binding is then null.
        binding?.tabsRecyclerView?.smoothScrollToPosition(0)
    }
}
