/*
 * Shows the service categories a user can buy from. The list appears when the user is signed in,
 * and a sign-in or create-account prompt appears when they are not. onViewCreated builds the
 * toolbar and menu, then subscribes to the buy, user and location view models, and stores the
 * binding last. onStart then checks the login state each time the screen starts and loads
 * categories if none are shown. Choosing a category opens BuyServicesActivity through a result
 * launcher, and a result code of 555 shows a success dialog. Location changes arrive from either
 * the v2 picker state or the older dialog callback, and both paths reload categories and refresh
 * the user.
 */
package com.weldaza.fma.feature.buy

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.weldaza.fma.core.data.remote.exception.ServerException
import com.weldaza.fma.core.data.remote.model.AutopaysLabel
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.common.navigation.setupWithNavControllerAndBackButton
import com.weldaza.fma.feature.common.navigation.setupWithNavControllerTopDestinations
import com.weldaza.fma.feature.common.view.setOnClickCallback
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.fma.feature.renmelix.presentation.view.UserSelectionPopupWindow
import com.weldaza.fma.feature.location.QuickPickerDialogFragment
import com.weldaza.fma.feature.location.domain.interactor.IsV2LocationSelectionEnabledInteractor
import com.weldaza.fma.feature.location.presentation.viewmodel.LocationQuickPickerViewModel
import com.weldaza.fma.feature.location.util.showLocationQuickPicker
import com.weldaza.fma.util.DialogFactory
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.properrideshop.R
import com.newrelic.agent.android.instrumentation.Instrumented
import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import analytics.AnalyticsScreens
import app.analytics.BreadcrumbTracker
import app.binding.CategoryScreenBinding
import app.location.LocationPickerState
import logging.Logger
import app.model2.SettingsEntry
import app.servicecategory.ServiceCategoryMapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import state.ClientState

@Instrumented
class CategoriesFragment : Fragment(R.layout.fragment_categories), Toolbar.OnMenuItemClickListener,
    QuickPickerDialogFragment.Listener {
    private val navArgs: CategoriesFragmentArgs by navArgs()

    /**
     * Set only at the end of onViewCreated and cleared in onDestroyView. Every helper reaches it
     * through a safe call, so calls made while no view exists do nothing.
     */
    private var binding: CategoryScreenBinding? = null

    /**
     * Koin's viewModel gives this fragment its own instance. The shared view models below are
     * scoped to the host activity, so other screens in that activity see the same user and
     * location state.
     */
    val buyViewModel: BuyViewModel by viewModel()
    internal val userViewModel: UserViewModel by sharedViewModel()
    private val locationViewModel: LocationQuickPickerViewModel by sharedViewModel()
    private val locationInteractor: IsV2LocationSelectionEnabledInteractor by inject()

    /**
     * Built in onViewCreated after the observers are registered. LiveData only delivers to
     * observers that are started, so the picker observer runs after this field is set.
     */
    internal var userSelectionPopup: UserSelectionPopupWindow? = null

    /**
     * Registered as a property because result launchers must be registered before the fragment is
     * created. Only result code 555 is handled, and it builds the dialog from the product name and
     * user first name extras. Any other code is ignored.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 555) {
                // pos dialog success
                DialogFactory.createDialog(
                    requireContext(),
                    childFragmentManager,
                    "success dialog tag",
                    null,
                    result.data?.getStringExtra("ShoppingCart.ARG_PRODUCT_NAME"),
                    result.data?.getStringExtra("ShoppingCart.ARG_USER_FIRST_NAME")
                )
                    .show(childFragmentManager, "success dialog tag")
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen is logged with the activity scope when the fragment was opened with
        // isActivity, and with the default scope otherwise.
        BreadcrumbTracker.logScreen(
            AnalyticsEvents.category(),
            AnalyticsScreens.screenName(),
            if (navArgs.isActivity) AnalyticsScope.activityName() else AnalyticsScope.defaultName()
        )

        val localBinding = CategoryScreenBinding.bind(view).apply {
            appToolbar.lifecycleOwner = viewLifecycleOwner
            appToolbar.viewModel = userViewModel

            appToolbar.toolbar.apply {
                // When hosted as a standalone activity, the toolbar gets a back button tied to
                // that activity. Otherwise it treats the graph's top-level destinations as roots.
                if (navArgs.isActivity) {
                    setupWithNavControllerAndBackButton(
                        findNavController(),
                        activity
                    )
                } else {
                    setupWithNavControllerTopDestinations(
                        findNavController()
                    )
                }
                inflateMenu(R.menu.menu_pos_categories)
                setOnMenuItemClickListener(this@CategoriesFragment)
            }
            // Pull to refresh goes through fetchCategories, which passes true to the view model.
            swipeContainer.setOnRefreshListener {
                fetchCategories()
            }
        }

        // The closures receive localBinding rather than the binding field, because the field is
        // only assigned at the end of this method.
        buyViewModel.loadingObservable.observe(
            viewLifecycleOwner,
            FunctionObserver(CategoriesFragmentOnViewCreatedClosure1x3(localBinding))
        )

        buyViewModel.shouldShowLocationSelector().observe(
            viewLifecycleOwner,
            FunctionObserver(CategoriesFragmentOnViewCreatedClosure1x4(localBinding))
        )

        buyViewModel.categoriesResultObservable.observe(
            viewLifecycleOwner,
            FunctionObserver(CategoriesFragmentOnViewCreatedClosure1x5(localBinding, this))
        )

        userViewModel.userChanges().observe(
            viewLifecycleOwner,
            FunctionObserver(CategoriesFragmentOnViewCreatedClosure1x6(localBinding, this))
        )
        // The emitted value is not checked. Each emission anchors the popup under the toolbar and
        // asks for the user list for the region scope.
        userViewModel.userPickerVisibility().observe(viewLifecycleOwner, { visible ->
            userSelectionPopup?.showAsDropDown(localBinding.appToolbar.toolbar)
            userViewModel.loadUsers(
                AnalyticsScope.region(),
                AnalyticsScreens.screenName()
            )
        })
        userViewModel.selectedUser.observe(viewLifecycleOwner) {
            // Reload categories since user has changed
            fetchCategories()
        }

        userSelectionPopup = UserSelectionPopupWindow(
            requireContext(),
            layoutInflater,
            viewLifecycleOwner,
            userViewModel,
            R.string.who_are_you_buying_for,
            AnalyticsScope.region()
        )

        // Loaded reloads categories and refreshes the user, and Searching only logs and refreshes
        // the user. Failure logs the throwable and switches to the error empty state. All other
        // picker states are ignored.
        locationViewModel.pickerState().observe(viewLifecycleOwner) { state ->
            when (state) {
                is LocationPickerState.Loaded -> {
                    // Handling loaded when the location changes
                    buyViewModel.fetchCategories()
                    userViewModel.refresh()
                }

                is LocationPickerState.Searching -> {
                    Logger.logInfo("LocationQuickPicker: ReauthRequested.")
                    userViewModel.refresh()
                }

                is LocationPickerState.Failure -> {
                    Logger
                        .tag("CategoriesFragment")
                        .error(state.throwable, "Received error from LocationQuickPicker")
                    showFragmentError(state.throwable)
                }

                else -> {}
            }
        }

        binding = localBinding
    }

    /**
     * Does nothing when there is no view.
     */
    fun scrollToTop() {
        binding?.categoryList?.smoothScrollToPosition(0)
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, not just once, so coming back from the authentication activity
        // switches between the signed-in and signed-out layouts.
        val loggedIn = buyViewModel.isUserLoggedIn()
        updateUserState(loggedIn)
    }

    override fun onStop() {
        super.onStop()
    }

    private fun updateUserState(loggedIn: Boolean) {
        binding?.let {
            if (loggedIn) {
                setLoggedInVisibility(true)
                // If the results are currently empty, request from servers.
                if (it.categoryList.adapter != null &&
                    it.categoryList.adapter?.itemCount != 0
                ) {
                    return
                }
                buyViewModel.fetchCategories()
            } else {
                // The signed-out prompt is rebuilt on each start while logged out: the header
                // text, the themed compose content and the create-account click.
                it.loggedOutState.message.setText(R.string.sign_in_to_browse_header)
                it.loggedOutState.composeContent.setContent {
                    AppTheme { CategoriesFragmentUpdateUserStateClosure1x1x1(this@CategoriesFragment)() }
                }

                it.loggedOutState.createAccount.setOnClickCallback {
                    // The account-creation flag is set on the shared user view model before
                    // navigating, so it is already in place when the authentication activity opens
                    // in CREATE_ACCOUNT mode.
                    userViewModel.setCreatingAccount(true)
                    val direction = CategoriesFragmentDirections.toAuthenticationActivity(
                        AuthenticationActivity.StartMode.CREATE_ACCOUNT
                    )
                    this@CategoriesFragment.findNavController().navigate(direction)
                }

                setLoggedInVisibility(false)
            }
        }
    }

    /**
     * Does nothing when the fragment is not attached to a context. The category is mapped with the
     * given autopay label and sent with the region scope. It is launched through activityLauncher,
     * so a 555 result returns to the success dialog above.
     */
    internal fun launchCategory(item: SettingsEntry, autopayLabel: AutopaysLabel) {
        context?.also { context ->
            val intent =
                Intent(context, BuyServicesActivity::class.java).apply {
                    putExtra(
                        "posServicesFragment_ARG_CATEGORY",
                        ServiceCategoryMapper.toServiceCategory(
                            item,
                            context,
                            autopayLabel
                        )
                    )
                    putExtra(
                        "posServicesFragment_ARG_REGION",
                        AnalyticsScope.region()
                    )
                }
            activityLauncher.launch(intent)
        }
    }

    /**
     * show swaps the list for the empty layout. The error picks the message: NoNetworkException
     * gives the network message, a null error gives the plain empty message, and ServerException
     * or any other throwable gives the pricing message. When show is false, the empty layout's
     * content is left unchanged.
     */
    internal fun updateEmptyState(show: Boolean, error: Throwable? = null) {
        binding?.let {
            it.categoryList.visibility = if (show) View.GONE else View.VISIBLE
            it.emptyLayout.visibility = if (show) View.VISIBLE else View.GONE
            if (show) {
                if (error is NoNetworkException) {
                    bindErrorMessage(it.emptyLayout.context.getString(R.string.generic_error_message_network_unavailable))
                } else if (error is ServerException) {
                    bindErrorMessage(it.emptyLayout.context.getString(R.string.sorry_pricing_didnt_load))
                } else if (error == null) {
                    bindEmptyMessage()
                } else {
                    bindErrorMessage(it.emptyLayout.context.getString(R.string.sorry_pricing_didnt_load))
                }
            }
        }
    }

    private fun bindEmptyMessage() {
        binding?.emptyLayout?.setContent {
            AppTheme { CategoriesFragmentBindEmptyMessageClosure1x1x1(this@CategoriesFragment)() }
        }
    }

    private fun bindErrorMessage(message: String) {
        binding?.emptyLayout?.setContent {
            AppTheme { CategoriesFragmentBindErrorMessageClosure1x1x1(message, this@CategoriesFragment)() }
        }
    }

    private fun setLoggedInVisibility(loggedIn: Boolean) {
        binding?.run {
            loggedOutState.loggedOutState.visibility = if (!loggedIn) View.VISIBLE else View.GONE
            loggedInState.visibility = if (loggedIn) View.VISIBLE else View.GONE
        }
    }

    /**
     * Always shows the empty layout, so a failure hides whatever categories were listed.
     */
    internal fun showFragmentError(error: Throwable?) {
        updateEmptyState(true, error)
    }

    /**
     * Called back by the older QuickPickerDialogFragment, which onMenuItemClick opens when the v2
     * picker is disabled. On success, categories are reloaded before the user refresh, and a
     * LoggedOut state asking for reauth is only logged.
     */
    override fun onLocationResult(result: Result2<ClientState>) {
        when (result) {
            is Result2.Success -> {
                buyViewModel.fetchCategories()
                if (result.value is ClientState.LoggedOut) {
                    if ((result.value as ClientState.LoggedOut).requestReauth) {
                        Logger.logInfo("onQuickPickerResult: ReauthRequested.")
                    }
                }
                userViewModel.refresh()
            }

            is Result2.Failure -> {
                showFragmentError(result.error)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so later callbacks through the helpers fall through their safe
        // calls.
        binding = null
    }

    /**
     * The location item opens the v2 picker when the interactor returns true. Otherwise it opens
     * the dialog with this fragment as its listener, so results come back through
     * onLocationResult. Both paths consume the click, and any other item is left unhandled by
     * returning false.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean = when (item?.itemId) {
        R.id.locationSelector -> {
            if (locationInteractor()) {
                showLocationQuickPicker(locationViewModel)
            } else {
                val quickPickerDialog =
                    QuickPickerDialogFragment.newInstance(AnalyticsScope.pickerRegion())
                quickPickerDialog.listener = this
                quickPickerDialog.show(
                    childFragmentManager,
                    "CategoriesFragment.QuickPickerDialogFragment"
                )
            }
            true
        }

        else -> false
    }

    /**
     * Does nothing when the fragment is not attached.
     */
    override fun onOtherLocations() {
        context?.also { NavigationActivityHelper.startHomeActivity(it) }
    }

    /**
     * Used for pull to refresh and user changes. It passes true, unlike the no-argument calls made
     * after location changes and on start.
     */
    internal fun fetchCategories() {
        buyViewModel.fetchCategories(true)
    }

    companion object
}
