/*
 * Hosts the home dashboard and turns the events of HomeViewModel into dialogs, screens and
 * reloads. The toolbar menu, the module list and swipe-to-refresh are set up in onViewCreated, and
 * their state comes from HomeViewModel LiveData. The one-shot events are wired in observeEvents.
 * Refreshes from every source go through reload. The user and location-picker view models are
 * shared with the activity, so a studio change made elsewhere also refreshes this screen. View
 * references live only between onCreateView and onDestroyView.
 */
package com.weldaza.fma.feature.home.presentation

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.analytics.AnalyticsScope
import app.location.LocationPickerState
import com.android.volley.VolleyError
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationActivityArgs
import com.weldaza.fma.feature.home.presentation.adapters.HomeModuleListAdapter
import com.weldaza.fma.feature.home.presentation.viewmodel.ClassAction
import com.weldaza.fma.feature.home.presentation.viewmodel.FetchStatus
import com.weldaza.fma.feature.home.presentation.viewmodel.HomeViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.JoinState
import com.weldaza.fma.feature.home.presentation.viewmodel.LoadState
import com.weldaza.fma.feature.home.presentation.viewmodel.NextVisitViewModel
import com.weldaza.fma.feature.home.presentation.viewmodel.Outcome
import com.weldaza.fma.feature.home.presentation.viewmodel.ReviewAction
import com.weldaza.fma.feature.location.QuickPickerDialogFragment
import com.weldaza.fma.feature.messengerai.MessengerAiActivity
import com.weldaza.fma.feature.reviews.ReviewDetailsDialog
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import com.weldaza.fma.feature.location.util.showLocationQuickPicker
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.properrideshop.R
import databinding.HomeBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.ClientState

/**
 * Home tab: the studio's dashboard of modules (welcome message, next and last visit, upcoming classes,
 * What's Hot, new videos), with the studio switcher in the toolbar.
 */
class HomeFragment : Fragment(), QuickPickerDialogFragment.Listener {

    /**
     * Scoped to this fragment, unlike the two shared view models below, which are owned by the
     * activity.
     */
    private val viewModel: HomeViewModel by viewModel()
    private val userViewModel: UserViewModel by sharedViewModel()
    private val locationQuickPickerViewModel: LocationQuickPickerViewModel by sharedViewModel()
    /**
     * Decides at each picker request whether the newer quick picker or the legacy
     * QuickPickerDialogFragment is shown.
     */
    private val isV2LocationSelectionEnabled: IsV2LocationSelectionEnabledInteractor by inject()

    /**
     * Held only while the view exists and cleared in onDestroyView, so the fragment does not keep
     * a destroyed view hierarchy.
     */
    private var binding: HomeBinding? = null
    private var moduleList: RecyclerView? = null

    /**
     * Setting the view lifecycle owner lets the binding's LiveData expressions follow the view
     * rather than the fragment.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HomeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setModel(viewModel)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = view.findViewById<Toolbar>(R.id.appToolbar)
        toolbar.inflateMenu(R.menu.menu_more)
        // A tap on the location item only asks the view model. The picker opens when
        // locationPickerEvent comes back to showLocationPicker.
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.locationSelector) {
                viewModel.showLocationPicker()
                true
            } else if (item.itemId == R.id.messengerAiItem) {
                startActivity(Intent(requireContext(), MessengerAiActivity::class.java))
                true
            } else {
                false
            }
        }
        viewModel.toolbarTitle.observe(viewLifecycleOwner) { toolbar.title = it.orEmpty() }
        viewModel.showLocationPickerIcon.observe(viewLifecycleOwner) { visible ->
            toolbar.menu.findItem(R.id.locationSelector)?.isVisible = visible
        }
        // The item is removed before it may be added, so repeated emissions leave at most one
        // messenger entry in the menu.
        viewModel.messengerAiEnabled.observe(viewLifecycleOwner) { enabled ->
            toolbar.menu.removeItem(R.id.messengerAiItem)
            if (enabled) {
                toolbar.menu.add(Menu.NONE, R.id.messengerAiItem, Menu.NONE, R.string.messenger_ai)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }

        val moduleAdapter = HomeModuleListAdapter(viewLifecycleOwner)
        moduleList = view.findViewById<RecyclerView>(R.id.homeModuleList).also { it.adapter = moduleAdapter }
        // The adapter diffs each new module list against the one it already shows.
        viewModel.modules.observe(viewLifecycleOwner) { modules -> moduleAdapter.submitList(modules) }

        val swipeRefresh = view.findViewById<SwipeRefreshLayout>(R.id.homeSwipeRefresh)
        swipeRefresh.setOnRefreshListener { reload() }
        // Keeps the spinner in step with the view model, so a refresh started elsewhere also shows
        // it.
        viewModel.isRefreshing.observe(viewLifecycleOwner) { swipeRefresh.isRefreshing = it }

        // After the events are wired, any quick picker dialog still held by the child fragment
        // manager, such as one restored after recreation, gets this fragment as its listener
        // again. showLocationPicker sets the listener only on the instance it creates.
        observeEvents()

        (childFragmentManager.findFragmentByTag(QUICK_PICKER_TAG) as? QuickPickerDialogFragment)?.listener = this
    }

    private fun observeEvents() {
        viewModel.locationPickerEvent.observe(viewLifecycleOwner) { showLocationPicker() }
        viewModel.signInEvent.observe(viewLifecycleOwner) { showSignIn() }
        // A cancel request from a card is always confirmed as an ordinary cancellation. The late
        // variant comes only through cancellationEvent.
        viewModel.cancelEvent.observe(viewLifecycleOwner) { confirmCancellation(isLateCancellation = false) }
        viewModel.refreshEvent.observe(viewLifecycleOwner) { reload() }
        viewModel.errorEvent.observe(viewLifecycleOwner) { showError(GenericErrorDialog()) }
        // Booking and "view all" both run the same navigation runnable.
        viewModel.bookEvent.observe(viewLifecycleOwner) { HomeNavigationRunnable(this).run() }
        viewModel.viewAllEvent.observe(viewLifecycleOwner) { HomeNavigationRunnable(this).run() }
        viewModel.navigationEvent.observe(viewLifecycleOwner, ::openVisit)
        // Other review actions are ignored here.
        viewModel.reviewEvent.observe(viewLifecycleOwner) { action ->
            if (action is ReviewAction.EditReviewAction) {
                ReviewDetailsDialog.newInstance(action.review.id).show(childFragmentManager, REVIEW_DETAILS_TAG)
            }
        }
        // A null group is skipped, so no empty pager is started.
        viewModel.promoGroupEvent.observe(viewLifecycleOwner) { group ->
            group ?: return@observe
            startActivity(
                Intent(requireContext(), PromosPagerActivity::class.java)
                    .putExtra("promoGroup", group)
                    .putExtra("region", AnalyticsScope.home())
            )
        }
        viewModel.visitEvent.observe(viewLifecycleOwner) { outcome ->
            when (outcome) {
                is Outcome.Error -> showError(outcome.error)
                // Outcome.Empty only refreshes the next-visit card instead of reloading every
                // module.
                Outcome.Empty -> viewModel.refreshNextVisit()
            }
        }
        viewModel.nextVisitEvent.observe(viewLifecycleOwner) { state ->
            if (state is JoinState.LivestreamJoin) {
                startActivity(Intent(Intent.ACTION_VIEW, state.livestreamUri))
            }
        }
        // Requested asks for confirmation with the late flag from the state. Idle means the
        // cancellation finished, so the dashboard is reloaded.
        viewModel.cancellationEvent.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.Requested -> confirmCancellation(state.isLate)
                is LoadState.Error -> showError(GenericErrorDialog())
                LoadState.Idle -> reload()
            }
        }
        // Loading is used as the cue to confirm leaving the waitlist. Ready reloads the modules
        // after the change.
        viewModel.waitlistEvent.observe(viewLifecycleOwner) { status ->
            when (status) {
                is FetchStatus.Error -> showError(GenericErrorDialog())
                FetchStatus.Ready -> reload()
                FetchStatus.Loading -> confirmLeaveWaitlist()
            }
        }
        viewModel.locationState.observe(viewLifecycleOwner) { state ->
            if (state is HomeModulesState.Error) showError(state.cause)
        }
        // Loaded and Searching from the shared picker both count as a studio change. The user is
        // refreshed before the modules are reloaded.
        locationQuickPickerViewModel.pickerState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LocationPickerState.Loaded, is LocationPickerState.Searching -> {
                    userViewModel.refresh()
                    reload()
                }

                is LocationPickerState.Failure -> showError(state.throwable)
                else -> Unit
            }
        }
    }

    /**
     * The single path for every refresh: swipe, refreshEvent, a finished cancellation or waitlist
     * change, and a new studio. isLoaded is cleared before load(true) is called.
     */
    private fun reload() {
        viewModel.isLoaded = false
        viewModel.load(true)
    }

    /**
     * ReserveSpot and Enroll open the same class screen and differ only in the last argument
     * (false or true). Appointments open the legacy appointment screen.
     */
    private fun openVisit(action: ClassAction) {
        val intent = when (action) {
            is ClassAction.ReserveSpot -> Intent(requireContext(), ClassDetailsActivity::class.java).putExtras(
                ClassDetailsActivityArgs(action.classInstanceId, action.siteId, AnalyticsScope.home(), false).toBundle()
            )

            is ClassAction.Enroll -> Intent(requireContext(), ClassDetailsActivity::class.java).putExtras(
                ClassDetailsActivityArgs(action.classInstanceId, action.siteId, AnalyticsScope.home(), true).toBundle()
            )

            is ClassAction.Appointment -> Intent(requireContext(), AppointmentDetailsActivityLegacy::class.java).putExtras(
                AppointmentDetailsActivityLegacyArgs(action.visitId, action.siteId).toBundle()
            )
        }
        startActivity(intent)
    }

    /**
     * The user is flagged for refresh before sign-in starts, so the shared user model reloads once
     * the member comes back.
     */
    private fun showSignIn() {
        userViewModel.setRefreshRequired(true)
        startActivity(
            Intent(requireContext(), AuthenticationActivity::class.java)
                .putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
        )
    }

    private fun showLocationPicker() {
        if (isV2LocationSelectionEnabled.execute()) {
            showLocationQuickPicker(locationQuickPickerViewModel)
        } else {
            // The legacy dialog is tagged, so onViewCreated can find it again and re-attach the
            // listener.
            QuickPickerDialogFragment.newInstance(region = AnalyticsScope.home()).also {
                it.listener = this
            }.show(childFragmentManager, QUICK_PICKER_TAG)
        }
    }

    /**
     * Dismissing does nothing. Confirming passes the same late flag that chose the message back to
     * the view model.
     */
    private fun confirmCancellation(isLateCancellation: Boolean) {
        AlertDialog.Builder(requireContext())
            .setMessage(if (isLateCancellation) R.string.class_late_cancel_message else R.string.cancel_visit_message)
            .setPositiveButton(R.string.cancel_booking_button_text) { _, _ -> viewModel.onLateCancellation(isLateCancellation) }
            .setNegativeButton(R.string.cancel_button, null)
            .show()
    }

    private fun confirmLeaveWaitlist() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.leave_waitlist_message)
            .setPositiveButton(R.string.leave_waitlist_button_text) { _, _ ->
                viewModel.modules.value?.filterIsInstance<NextVisitViewModel>()?.firstOrNull()?.leaveWaitlist()
            }
            .setNegativeButton(R.string.cancel_button, null)
            .show()
    }

    /**
     * A VolleyError gets the network dialog, and any other throwable gets the generic one.
     */
    private fun showError(error: Throwable) {
        showError(if (error is VolleyError) NetworkErrorDialog() else GenericErrorDialog())
    }

    private fun showError(dialogFragment: DialogFragment) {
        // Only one error dialog is shown at a time. An error that arrives while one is visible is
        // dropped.
        if (childFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) == null) {
            dialogFragment.show(childFragmentManager, ERROR_DIALOG_TAG)
        }
    }

    override fun onOtherLocations() {
        NavigationActivityHelper.startInitLocationActivity(requireContext(), true, AnalyticsScope.home())
    }

    /**
     * Handles results from the legacy dialog the same way as picker states: success refreshes the
     * user and the modules, and failure shows an error.
     */
    override fun onLocationResult(result: Result2<ClientState>) {
        when (result) {
            is Result2.Success -> {
                userViewModel.refresh()
                reload()
            }

            is Result2.Failure -> showError(result.error)
        }
    }

    /**
     * Before a view exists, or after it is destroyed, moduleList is null and this is a no-op.
     */
    fun onTabReselected() {
        moduleList?.smoothScrollToPosition(0)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        moduleList = null
        binding = null
    }

    companion object {
        private const val QUICK_PICKER_TAG = "HomeFragment.QuickPickerDialogFragment"
        private const val ERROR_DIALOG_TAG = "error_dialog_tag"
        private const val REVIEW_DETAILS_TAG = "HomeFragment.ReviewDetailsDialog"
    }
}
