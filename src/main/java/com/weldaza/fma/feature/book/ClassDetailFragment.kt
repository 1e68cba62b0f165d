/*
 * Shows one class occurrence, chosen by the navigation arguments, and turns the view model's
 * booking, calendar, spot and cancellation events into navigation, dialogs, snackbars, external
 * activities and custom tabs. onCreateView inflates and binds the layout. onViewCreated then loads
 * the class and attaches LiveData observers tied to the view lifecycle, so they stop when the view
 * is destroyed. Activity result launchers are created in field initializers and fragment result
 * listeners in onCreate, before the fragment starts, and three of the four launchers end by
 * reloading the class through refreshBooking. The isFirstBookingAttempt flag decides whether a
 * booking success shows a confirmation or just refreshes the screen.
 */
package com.weldaza.fma.feature.book

import app.analytics.AnalyticsScope
import analytics.AnalyticsSources
import app.analytics.BreadcrumbTracker
import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.booking.BookingEvent.ClassBookingAction
import app.booking.BookingEvent.LivestreamEvent
import app.booking.BookingEvent.SpotEvent
import app.booking.CancellationEvent
import app.booking.FitmetrixView
import app.browser.CustomTabsExtensions
import app.profile.AllowCreateSubscriberClientProfileResult
import com.android.volley.VolleyError
import com.weldaza.fma.core.data.remote.exception.NoNetworkException
import com.weldaza.fma.core.di.DevelopmentFlags
import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.exception.ApplicationException
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationActivityArgs
import com.weldaza.fma.feature.book.domain.interactor.error.OutsideSignInWindowException
import com.weldaza.fma.feature.book.presentation.viewmodel.ClassDetailViewModel
import com.weldaza.fma.feature.buy.BuyServicesActivity
import com.weldaza.fma.feature.common.navigation.setupWithNavControllerAndBackButton
import com.weldaza.fma.feature.common.navigation.setupWithNavControllerAndCloseButton
import com.weldaza.fma.feature.common.view.setupReadMoreButtonWithDefaults
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.fma.feature.location.util.showBookingConfirmation
import com.weldaza.fma.feature.navigation.BookingDialogs
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment
import com.weldaza.fma.feature.profile.EditProfileActivity
import com.weldaza.fma.feature.profile.presentation.GenericErrorDialog
import com.weldaza.fma.feature.profile.presentation.NetworkErrorDialog
import com.weldaza.fma.util.PermissionNames
import com.weldaza.fma.views.AddPaymentCardActivity
import com.weldaza.fma.views.fragments.FMAFragment
import com.weldaza.properrideshop.R
import com.google.android.material.snackbar.Snackbar
import com.mindbodyonline.gatekeeper.GateKeeper
import com.mindbodyonline.pickaspot.ui.PickASpotFragment
import com.mindbodyonline.pickaspot.ui.param.toAndroid
import app.binding.ClassDetailBinding
import deeplink.DeepLinkUris
import dialog.AlertDialogBuilder
import app.model2.ClassEntity
import app.model2.StaffChoice
import app.model2.UserCalendarEntity
import logging.Logger
import app.mapper2.ClassMapper
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import permissions.PermissionRequests
import reporting.ErrorReporter
import app.share.createClassShareIntent
import analytics.AnalyticsEvents

/**
 * Implements the toolbar menu listener itself, so the fragment can be passed straight to
 * setOnMenuItemClickListener when the toolbar is built.
 */
class ClassDetailFragment :
    FMAFragment(),
    Toolbar.OnMenuItemClickListener {
    /**
     * Read lazily from the fragment arguments on first access. They supply the class instance id,
     * site id, enrollment flag, region and modal flag that both the first load and every
     * refreshBooking call reuse.
     */
    private val navArgs by navArgs<ClassDetailFragmentArgs>()
    /**
     * Scoped to this fragment through Koin. The user view model below is obtained with
     * sharedViewModel, so it lives in the host activity's scope and outlives this screen;
     * setRefreshNeeded calls on it are therefore visible to other screens that use the same
     * instance.
     */
    private val viewModel by viewModel<ClassDetailViewModel>()
    private val userViewModel by sharedViewModel<UserViewModel>()

    /**
     * Stays null until the custom tabs service connects. openFitmetrixUrl passes whatever is here,
     * null included, to the tab builder.
     */
    private var customTabsSession: CustomTabsSession? = null
    /**
     * Kept only when binding succeeded, so onDestroyView unbinds exactly the connection that
     * onViewCreated bound.
     */
    private var customTabsConnection: CustomTabsServiceConnection? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through a safe call, so
     * a callback that fires after the view is gone does nothing.
     */
    private var binding: ClassDetailBinding? = null

    /**
     * Starts true and is set to false in only one place: when the spot-taken dialog is dismissed.
     * From then on, for the life of this fragment instance, a BookingSuccessAction refreshes the
     * screen instead of showing a confirmation.
     */
    private var isFirstBookingAttempt = true

    /**
     * Used by launchBuyServices. Only a result code of exactly 555 reloads the class; RESULT_OK,
     * RESULT_CANCELED and every other code leave the screen unchanged.
     */
    private val bookingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 555) {
                refreshBooking()
            }
        }

    /**
     * Started by launchSignIn. Only RESULT_OK hands control back to the view model through
     * postSignIn; a cancelled sign-in changes nothing here.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                viewModel.postSignIn()
            }
        }

    /**
     * Started from the missing-profile-fields dialog listener. A RESULT_OK return reloads the
     * class so the booking state reflects the edited profile.
     */
    private val editProfileLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshBooking()
            }
        }

    /**
     * Started from the missing-billing-info dialog listener. As with profile edits, only RESULT_OK
     * triggers a reload.
     */
    private val addPaymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshBooking()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listeners are registered once per fragment rather than once per view, with this
        // fragment as their lifecycle owner. A result is delivered only while the fragment is at
        // least STARTED, and the listener is removed when the fragment is destroyed.
        registerProfileResultListeners()
        registerPickASpotResultListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Keeps the binding for later use and gives data binding both view models. Setting the
        // view lifecycle owner lets bound LiveData expressions update the layout and stop when the
        // view goes away.
        return ClassDetailBinding.inflate(inflater).run {
            binding = this
            classDetailViewModel = viewModel
            userViewModel = this@ClassDetailFragment.userViewModel

            lifecycleOwner = viewLifecycleOwner

            headerSection.toolbar.run {
                // A modal presentation gets a close button and a pushed screen gets a back button.
                // Either way, navigation goes through this fragment's NavController.
                if (navArgs.isModal) {
                    setupWithNavControllerAndCloseButton(
                        findNavController(),
                        activity,
                    )
                } else {
                    setupWithNavControllerAndBackButton(
                        findNavController(),
                        activity,
                    )
                }

                // Tell the toolbar which menu layout to inflate and what it should do when the user selects a menu item.
                inflateMenu(R.menu.menu_class_detail)
                setOnMenuItemClickListener(this@ClassDetailFragment)
            }

            // Both long texts collapse behind a read-more control. It is tied to the view
            // lifecycle so it does not outlive the view.
            infoSection.descriptionText.setupReadMoreButtonWithDefaults(
                viewLifecycleOwner,
            )
            infoSection.prerequisiteNotes.setupReadMoreButtonWithDefaults(
                viewLifecycleOwner,
            )

            // The bound root becomes the fragment's view; the run block returns it from
            // onCreateView.
            root
        }
    }

    /**
     * Unbinds the custom tabs service and drops the session along with the binding. onViewCreated
     * binds a fresh connection whenever the view is recreated, so there is at most one binding per
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        customTabsConnection?.let { context?.unbindService(it) }
        customTabsConnection = null
        customTabsSession = null
        binding = null
    }

    /**
     * The two checks are independent. Each logs a breadcrumb for the region and class-details
     * source before acting, and false is returned for every item, handled or not.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            BreadcrumbTracker.logShare(
                AnalyticsScope.region(),
                AnalyticsSources.classDetails(),
            )
            shareClass()
        }
        if (item.itemId == R.id.add_to_calendar) {
            BreadcrumbTracker.logAddToCalendar(
                AnalyticsScope.region(),
                AnalyticsSources.classDetails(),
            )
            viewModel.calendarState.addToCalendar()
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including each return from an activity started by the launchers,
        // so a screen view is recorded each time.
        viewModel.screenView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.headerSection?.toolbar?.title = context?.getString(R.string.book_class)

        // Pushes the current calendar permission into the calendar state every time the view is
        // created, before the class is loaded.
        checkCalendarPermission()

        // The region is assigned before the first loadClass. refreshBooking later reloads with the
        // same three arguments without setting the region again.
        viewModel.region = navArgs.region
        viewModel.loadClass(
            id = navArgs.classInstanceId,
            siteId = navArgs.siteId,
            isEnrollment = navArgs.isEnrollment,
        )

        // When the service connects, the client is warmed up and a session is opened with a
        // navigation callback that holds this fragment. A tab opened before the connection
        // completes is built without a session.
        val connection =
            object : CustomTabsServiceConnection() {
                override fun onCustomTabsServiceConnected(
                    name: ComponentName,
                    client: CustomTabsClient,
                ) {
                    client.warmup(0)
                    customTabsSession = client.newSession(CustomTabsNavigationCallback(this@ClassDetailFragment))
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                }
            }
        // bindCustomTabsService returns false when the named browser package's service cannot be
        // bound. In that case the connection is discarded and nothing is unbound later.
        if (CustomTabsClient.bindCustomTabsService(requireContext(), "com.android.chrome", connection)) {
            customTabsConnection = connection
        }

        // Each emission asks GateKeeper for calendar write access. The rationale string is
        // formatted with the app name.
        viewModel.calendarState.permissionRequest()
            .observe(viewLifecycleOwner) {
                GateKeeper.requestPermission(
                    this@ClassDetailFragment,
                    PermissionRequests.create(
                        Manifest.permission.WRITE_CALENDAR,
                        getString(R.string.permissions_request_calendar, getString(R.string.bma_app_name)),
                    ),
                )
            }

        // With the invite flag on, the add-to-calendar item stays hidden. Otherwise its visibility
        // follows canAddToCalendar, and a null value counts as hidden.
        if (DevelopmentFlags.INVITE_A_FRIEND.isEnabled()) {
            this.binding?.headerSection?.toolbar?.menu?.findItem(R.id.add_to_calendar)?.isVisible = false
        } else {
            viewModel.calendarState.canAddToCalendar()
                .observe(viewLifecycleOwner) { canAddToCalendar ->
                    this.binding?.headerSection?.toolbar?.menu?.findItem(R.id.add_to_calendar)?.isVisible =
                        viewModel.calendarState.canAddToCalendar().value ?: false
                }
        }

        // Each list of device calendars the calendar state emits opens a single-choice chooser.
        viewModel.calendarState.calendars()
            .observe(viewLifecycleOwner) { calendars ->
                showCalendarChooser(calendars)
            }

        // Null emissions are skipped, so the price area keeps its last composed content until a
        // non-null state arrives.
        viewModel.calendarState.bookableState()
            .observe(viewLifecycleOwner) { classBookableState ->
                classBookableState?.let {
                    binding?.priceSection?.priceCompose?.setContent {
                        ClassDetailFragmentOnViewCreatedClosure4x1x1(classBookableState)()
                    }
                }
            }

        // The status banner area works like the price area: it is recomposed only for non-null
        // states.
        viewModel.calendarState.bookingSuccessState()
            .observe(viewLifecycleOwner) { classBookableStateBanner ->
                classBookableStateBanner?.let {
                    binding?.priceSection?.statusCompose?.setContent {
                        ClassDetailFragmentOnViewCreatedClosure5x1x1(classBookableStateBanner)()
                    }
                }
            }

        // The inline success panel exists only behind the invite flag. It is shown while the
        // dialog state reports a booking and set to GONE otherwise; with the flag off it is always
        // GONE.
        if (DevelopmentFlags.INVITE_A_FRIEND.isEnabled()) {
            viewModel.calendarState.bookingSuccessDialog()
                .observe(viewLifecycleOwner) { confirmationDialogState ->
                    if (confirmationDialogState.isBooked) {
                        binding?.priceSection?.successCompose?.apply {
                            visibility = View.VISIBLE
                            setContent {
                                ClassDetailFragmentOnViewCreatedClosure6x1x1(
                                    confirmationDialogState,
                                    this@ClassDetailFragment,
                                )()
                            }
                        }
                    } else {
                        binding?.priceSection?.successCompose?.visibility = View.GONE
                    }
                }
        } else {
            binding?.priceSection?.successCompose?.visibility = View.GONE
        }

        // The fragment's simple class name is the key for this screen in GateKeeper. register,
        // attach and the permission LiveData lookup must all use the same string, or the
        // permission results will not reach this observer.
        val javaClass = javaClass.simpleName
        val requiredPermissions = PermissionNames.bookingPermissions()
        activity?.let {
            GateKeeper.register(it, javaClass, this@ClassDetailFragment, this@ClassDetailFragment)
        }

        activity?.let {
            GateKeeper.attach(it, javaClass, this@ClassDetailFragment)
            // The map lookup returns null when nothing is stored under the key, and then no
            // permission observer is attached.
            val permissionResultLiveData = GateKeeper.getPermissionLiveData()[javaClass]
            // The observer gets the booking permission names and this fragment, so it can respond
            // to grant results for this screen.
            permissionResultLiveData?.observe(viewLifecycleOwner, PermissionResultObserver(requiredPermissions, this))
        }

        // Each request from the shared user view model opens user selection for the current region
        // and logs the user-selection event afterwards.
        userViewModel.navigationRequest()
            .observe(viewLifecycleOwner) {
                findNavController().navigate(
                    ClassDetailFragmentDirections.actionClassDetailToUserSelectionFragment(
                        AnalyticsScope.region(),
                    ),
                )
                userViewModel.logEvent(AnalyticsScope.region(), AnalyticsEvents.userSelection())
            }

        // Fires on each emission of enabled(), but the staff to show comes from the current
        // pickAction value. Named and substitute staff both open the staff screen with the staff
        // id and the site id as a string; no staff, any staff and a null value do nothing.
        viewModel.bookingState.enabled().observe(viewLifecycleOwner) {
            val staffChoice = viewModel.bookingState.pickAction().value
            if (staffChoice != null) {
                when (staffChoice) {
                    is StaffChoice.NamedStaff -> {
                        findNavController().navigate(
                            ClassDetailFragmentDirections
                                .actionClassDetailToStaffActivity(
                                    staffChoice.staff.staffId,
                                    navArgs.siteId.toString(),
                                    AnalyticsScope.region(),
                                ),
                        )
                    }

                    is StaffChoice.SubstituteStaff -> {
                        findNavController().navigate(
                            ClassDetailFragmentDirections
                                .actionClassDetailToStaffActivity(
                                    staffChoice.staff.staffId,
                                    navArgs.siteId.toString(),
                                    AnalyticsScope.region(),
                                ),
                        )
                    }

                    StaffChoice.NoStaff, StaffChoice.AnyStaff -> {
                    }
                }
            }
        }

        // Spot actions from the nested reservation view model take the same pick-a-spot route as a
        // PickASpotEvent arriving through the action events below.
        viewModel.spotReservationViewModel.actions.observe(viewLifecycleOwner) { event ->
            navigateToPickASpot(event)
        }

        // Central dispatcher for one-off booking actions. Events not matched by any branch fall
        // through to a debug log.
        viewModel.getActionEvents().observe(viewLifecycleOwner) { classBookingEvent ->
            when (classBookingEvent) {
                ClassBookingAction.SignInAction -> {
                    launchSignIn()
                }

                is ClassBookingAction.BookMultipleAction -> {
                    navigateToClassDetail(classBookingEvent.classEntity)
                }

                is ClassBookingAction.BuyPassAction -> {
                    launchBuyServices(classBookingEvent.classEntity)
                }

                is ClassBookingAction.OpenFitmetrixAction -> {
                    openFitmetrixUrl(classBookingEvent.fitmetrixView)
                }

                ClassBookingAction.CancelBookingAction -> {
                    showCancelBookingDialog()
                }

                ClassBookingAction.LateCancelAction -> {
                    showLateCancelDialog()
                }

                ClassBookingAction.LeaveWaitlistAction -> {
                    showLeaveWaitlistDialog()
                }

                is ClassBookingAction.BookingSuccessAction -> {
                    // On the first attempt the confirmation is shown. After the spot-taken dialog
                    // has been dismissed, the screen is refreshed instead, and a snackbar reports
                    // the new spot when a spot number is present.
                    if (isFirstBookingAttempt) {
                        showBookingConfirmation(classBookingEvent.classEntity, classBookingEvent.showCalendar)
                    } else {
                        userViewModel.setRefreshNeeded(true)
                        refreshBooking()
                        classBookingEvent.spotNumber?.let { showSpotChangedMessage(it) }
                    }
                }

                is ClassBookingAction.RequestWaitlistSuccessAction -> {
                    // Confirms the waitlist with the class name, marks the shared user state for
                    // refresh and reloads this class.
                    showSnackbar(getString(R.string.booking_you_are_on_waitlist, classBookingEvent.classEntity.name))
                    userViewModel.setRefreshNeeded(true)
                    refreshBooking()
                }

                // This branch and the next share a pattern: show a snackbar, mark the shared user
                // state for refresh, then reload the class.
                ClassBookingAction.ClassUnavailableAction -> {
                    showSnackbar(getString(R.string.booking_cancel_success))
                    userViewModel.setRefreshNeeded(true)
                    refreshBooking()
                }

                ClassBookingAction.CancelAction -> {
                    showSnackbar(getString(R.string.booking_you_have_left_waitlist))
                    userViewModel.setRefreshNeeded(true)
                    refreshBooking()
                }

                LivestreamEvent.LivestreamError -> {
                    showMessageDialog(getString(R.string.live_stream_too_early))
                }

                is LivestreamEvent.JoinLivestream -> {
                    openLivestream(classBookingEvent.livestreamUrl)
                }

                LivestreamEvent.LivestreamClosed -> {
                    showMessageDialog(getString(R.string.live_stream_ended))
                }

                is SpotEvent.PickASpotEvent -> {
                    // delegate to this fragment co-ordinator
                    navigateToPickASpot(classBookingEvent)
                }

                is SpotEvent.SpotUnavailableEvent -> {
                    showSpotTakenDialog(
                        classBookingEvent.pickASpot,
                        classBookingEvent.classEntity,
                        classBookingEvent.showCalendar,
                    )
                }

                is SpotEvent.SpotChangedEvent -> {
                    showSpotChangedMessage(classBookingEvent.spotNumber)
                }

                is SpotEvent.ClassFullEvent -> {
                    // Shown only when the event carries a reservation id. A null id makes the
                    // event a no-op.
                    classBookingEvent.reservationId?.let {
                        showSpotUnavailableDialog()
                    }
                }

                is SpotEvent.ClassWaitlistEvent -> {
                    // Like the full-class case, the waitlist offer appears only when a reservation
                    // id is present.
                    classBookingEvent.reservationId?.let {
                        showWaitlistDialog()
                    }
                }

                else -> {
                    Logger.debug("Nothing to do here.")
                }
            }
        }

        // Missing required profile fields are checked before billing info, so at most one of the
        // two prompts appears per event, and billing is prompted only once the profile is
        // complete.
        viewModel.getSpotEvents().observe(viewLifecycleOwner) { result ->
            if (!result.hasRequiredFields) {
                handleSubscriberProfileResult(result.canCreateProfile)
            } else if (!result.hasBillingInfo) {
                showMissingBillingInfoDialog()
            }
        }

        // Maps each cancellation and check-in failure to its own dialog or message.
        viewModel.getBookingStatusEvents().observe(viewLifecycleOwner) { it ->
            when (it) {
                CancellationEvent.AddClientFailedRetryEvent -> {
                    showAddClientFailedDialog()
                }

                CancellationEvent.AddClientFailedEvent -> {
                    showAddClientFailedMessage()
                }

                CancellationEvent.CancelFailedEvent -> {
                    showCancelError()
                }

                is CancellationEvent.CannotCancelEvent -> {
                    showCannotCancelDialog(it.phoneNumber)
                }

                is CancellationEvent.SignInToClassEvent -> {
                    // Branches are tested from the top, so a throwable matching both exception
                    // types gets the outside-window message. Any other throwable goes through
                    // showError and its error dialogs.
                    when (it.throwable) {
                        is OutsideSignInWindowException -> {
                            showMessageDialog(getString(R.string.check_in_error_outside_window))
                        }
                        is ApplicationException -> {
                            showMessageDialog(getString(R.string.failed_check_in))
                        }
                        else -> {
                            showError(it.throwable)
                        }
                    }
                }
            }
        }

        // Each pick action change recomposes the booking area and reapplies the overlay's
        // clickability from the booking state.
        viewModel.bookingState.pickAction().observe(viewLifecycleOwner) {
            binding?.bookingSection?.bookingCompose?.setContent {
                ClassDetailFragmentOnViewCreatedClosure15x1x1(this@ClassDetailFragment)()
            }
            binding?.bookingSection?.bookingOverlay?.isClickable = viewModel.bookingState.isClickable()
        }
    }

    private fun shareClass() {
        val context = requireContext()
        // Builds the share intent from the view model's class summary. requireContext throws if
        // the fragment is no longer attached.
        startActivity(createClassShareIntent(context, viewModel.getClassSummary()))
    }

    private fun popBackOrCancel() {
        // popBackStack returns false when there is nothing to pop. In that case the screen stays
        // and reloads the class instead of closing.
        if (!findNavController().popBackStack()) {
            refreshBooking()
        }
    }

    /**
     * Gives module code that holds this fragment access to its fragment-scoped view model.
     */
    internal fun viewModelOf(): ClassDetailViewModel = viewModel

    internal fun onAddToCalendar() {
        viewModel.calendarState.addToCalendar()
    }

    internal fun onCustomTabHidden() {
        // Reloads the class whenever this is called, so the booking state is fetched again after
        // the custom tab is hidden.
        refreshBooking()
    }

    internal fun onBookingConfirmed() {
        // Marks the shared user state as stale before reloading, so screens sharing the user view
        // model also see the change.
        userViewModel.setRefreshNeeded(true)
        refreshBooking()
    }

    /** Opens the client's schedule in the profile tab. */
    internal fun openSchedule() {
        // Builds the schedule deep link with a null argument. The in-graph route is preferred; if
        // this graph has no matching deep link, an ACTION_VIEW intent restricted to this app's
        // package opens it instead.
        val scheduleUri = DeepLinkUris().scheduleUri(null)
        val navController = findNavController()
        if (navController.graph.hasDeepLink(scheduleUri)) {
            navController.navigate(scheduleUri)
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, scheduleUri).setPackage(requireContext().packageName))
        }
    }

    private fun refreshBooking() {
        // Always reloads with the original navigation arguments, so a refresh never moves to a
        // different class or site.
        viewModel.loadClass(
            id = navArgs.classInstanceId,
            siteId = navArgs.siteId,
            isEnrollment = navArgs.isEnrollment,
        )
    }

    private fun showBookingConfirmation(
        classEntity: ClassEntity,
        showCalendar: Boolean,
    ) {
        val userIdentity = userViewModel.userIdentity().value
        // The first name is kept only for a related identity. For example, an identity with
        // isRelated true and firstName Sam gives Sam; isRelated false, or no identity yet, gives
        // null.
        val relatedFirstName = userIdentity?.takeIf { it.isRelated }?.firstName
        // The bottom sheet path refreshes the screen immediately and logs share and calendar
        // breadcrumbs from its click handlers. The fallback builds a success dialog model and
        // composes it into the confirmation area.
        if (DevelopmentFlags.BOOKING_SUCCESS_BOTTOM_SHEET.isEnabled()) {
            userViewModel.setRefreshNeeded(true)
            refreshBooking()
            showBookingConfirmation(
                state =
                    BookingSuccessBottomSheetState(
                        type =
                            BookingSuccessDialogType.ClassDialogType(
                                classObj = classEntity,
                                firstName = relatedFirstName,
                            ),
                        hideAddToCalendar = showCalendar,
                    ),
                onShareClick = {
                    BreadcrumbTracker.logShare(
                        AnalyticsScope.region(),
                        AnalyticsSources.classDetails(),
                    )
                    shareClass()
                },
                onAddToCalendarClick = {
                    BreadcrumbTracker.logAddToCalendar(
                        AnalyticsScope.region(),
                        AnalyticsSources.bookingConfirmation(),
                    )
                    viewModel.calendarState.addToCalendar()
                },
            )
        } else {
            val dialogState =
                BookingSuccessViewModel().apply {
                    showDialog(
                        dialogType =
                            BookingSuccessDialogType.ClassDialogType(
                                classObj = classEntity,
                                firstName = relatedFirstName,
                            ),
                        hideAddToCalendar = showCalendar,
                    )
                }

            binding?.confirmationCompose?.setContent {
                ClassDetailFragmentShowBookingConfirmationClosure3(dialogState, this)()
            }
        }
    }

    /**
     * Shows dialog to choose one of the calendars.
     */
    internal fun showCalendarChooser(calendars: List<UserCalendarEntity>) {
        // Index -1 preselects no calendar. The tapped index maps straight back into the same list
        // to get the calendar id, and then the dialog closes. Without a context nothing is shown.
        context?.let { context ->
            AlertDialogBuilder(context)
                .setSingleChoiceItems(
                    calendars.map { it.name }.toTypedArray(),
                    -1,
                ) { dialogInterface: DialogInterface, i: Int ->
                    addClassToCalendar(calendars[i].id)
                    dialogInterface.dismiss()
                }
                .show()
        }
    }

    /**
     * Shows dialog telling the user the booking can't be cancelled.
     *
     * @param phoneNumber Phone number to call cancellation office
     */
    private fun showCannotCancelDialog(phoneNumber: String) {
        // The call button starts ACTION_DIAL, which only fills in the number in the dialer; the
        // user still has to place the call.
        context?.let { context ->
            AlertDialogBuilder(context)
                .setMessage(
                    getString(
                        R.string.cannot_cancel_message,
                        phoneNumber,
                    ),
                )
                .setPositiveButton(R.string.call_menu_title) { _, _ ->
                    startActivity(
                        Intent().apply {
                            action = Intent.ACTION_DIAL
                            data = Uri.parse("tel: $phoneNumber")
                        },
                    )
                }
                .setNegativeButton(R.string.dismiss, null)
                .show()
        }
    }

    /**
     * Shows dialog when there was an error trying to cancel booking
     */
    private fun showCancelError() = showMessageDialog(getString(R.string.cancel_error_message))

    /**
     * Shows dialog requesting user confirmation to cancel booking.
     */
    private fun showCancelBookingDialog() {
        // Confirming here cancels normally, while the late-cancel dialog below passes isLate true.
        // Dismiss uses a null listener, so it only closes the dialog.
        context?.let { context ->
            AlertDialogBuilder(context)
                .setMessage(R.string.cancel_class_confirmation_message)
                .setPositiveButton(R.string.cancel_booking_button_text) { _, _ ->
                    viewModel.cancelClass(isLate = false)
                }
                .setNegativeButton(R.string.dismiss, null)
                .show()
        }
    }

    /**
     * Shows dialog warning user about late cancellation
     */
    private fun showLateCancelDialog() {
        context?.let { context ->
            AlertDialogBuilder(context)
                .setMessage(R.string.class_late_cancel_message)
                .setPositiveButton(R.string.late_cancel_booking_button_text) { _, _ ->
                    viewModel.cancelClass(isLate = true)
                }
                .setNegativeButton(R.string.dismiss, null)
                .show()
        }
    }

    /**
     * Shows dialog requesting user confirmation to leave waitlist.
     */
    private fun showLeaveWaitlistDialog() {
        // Only the positive button reaches the view model; dismissing leaves the waitlist entry
        // untouched.
        context?.let { context ->
            AlertDialogBuilder(context)
                .setMessage(R.string.leave_waitlist_message)
                .setPositiveButton(R.string.leave_waitlist_button_text) { _, _ ->
                    viewModel.leaveWaitlist()
                }
                .setNegativeButton(R.string.dismiss, null)
                .show()
        }
    }

    /**
     * Shows snackbar view
     * @param message Message
     */
    internal fun showCalendarNotAvailable() {
        showSnackbar(getString(R.string.calendar_not_available))
    }

    /**
     * Shown when calendar access has been blocked, using the calendar rationale text.
     */
    internal fun showPermissionBlocked() {
        showSnackbar(getString(R.string.calendar_rationale))
    }

    private fun showSnackbar(message: String) {
        // Anchored above the scroll container. Without a binding, for example after onDestroyView,
        // the message is dropped.
        binding?.let { binding ->
            Snackbar.make(
                binding.bottomLayout,
                message,
                Snackbar.LENGTH_SHORT,
            ).setAnchorView(binding.scrollContainer)
                .show()
        }
    }

    /**
     * Shows message placeholder view
     *
     * @param message Message
     */
    private fun showMessageDialog(
        message: String,
        listener: DialogInterface.OnClickListener? = null,
    ) {
        // A single OK button. A null listener only closes the dialog, and without a context
        // nothing is shown.
        context?.let { context ->
            AlertDialogBuilder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, listener)
                .show()
        }
    }

    /**
     * Shows message placeholder failure dialog
     */
    private fun showAddClientFailedDialog() {
        // Same message as the plain variant below, but pressing OK also reloads the class.
        showMessageDialog(getString(R.string.add_client_to_class_failed)) { _, _ ->
            refreshBooking()
        }
    }

    /**
     * Shows message placeholder failure view
     */
    private fun showAddClientFailedMessage() {
        showMessageDialog(getString(R.string.add_client_to_class_failed))
    }

    /**
     * Shows message indicating change in the reserved spot
     *
     * @param spotNumber Spot number
     */
    private fun showSpotChangedMessage(spotNumber: String) {
        // The spot number is inserted into the formatted text as given.
        showSnackbar(getString(R.string.spot_changed, spotNumber))
    }

    /**
     * Shows dialog when the picked spot is taken, offering to pick again.
     */
    private fun showSpotTakenDialog(
        pickASpot: SpotEvent.PickASpotEvent,
        classEntity: ClassEntity,
        showCalendar: Boolean,
    ) {
        // The failure is reported before the dialog opens. Try again reopens pick-a-spot with the
        // same event; dismiss clears the first-attempt flag and shows the confirmation directly.
        context?.let { context ->
            ErrorReporter.report(getString(R.string.spot_not_available))
            AlertDialogBuilder(context)
                .setTitle(R.string.something_went_wrong)
                .setMessage(R.string.spot_not_available)
                .setPositiveButton(R.string.try_again) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    navigateToPickASpot(pickASpot)
                }
                .setNegativeButton(R.string.dismiss) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    isFirstBookingAttempt = false
                    showBookingConfirmation(classEntity, showCalendar)
                }
                .show()
        }
    }

    /**
     * Not cancelable, so back and outside taps do not close it. View schedule pops back, or
     * reloads the class when there is nothing to pop.
     */
    private fun showSpotUnavailableDialog() {
        context?.let {
            AlertDialogBuilder(it)
                .setMessage(R.string.spot_not_available_full_class_message)
                .setPositiveButton(R.string.view_schedule) { _, _ ->
                    popBackOrCancel()
                }
                .setNegativeButton(R.string.dismiss, null)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Add class to calendar chosen by user.
     *
     * @param calendarId Local device calendar ID
     */
    internal fun addClassToCalendar(calendarId: Long) {
        // A Result2.Success shows the added message; any other result shows the
        // calendar-not-available message.
        viewModel.calendarState.chooseCalendar(calendarId) { result ->
            val messageRes =
                if (result is Result2.Success) {
                    R.string.calendar_added_success
                } else {
                    R.string.calendar_not_available
                }
            showSnackbar(getString(messageRes))
        }
    }

    /**
     * Shows dialog requesting user to confirm waitlist a class
     */
    private fun showWaitlistDialog() {
        // Not cancelable either. Choosing to join the waitlist resumes the booking through
        // continueBooking.
        context?.let {
            AlertDialogBuilder(it)
                .setMessage(R.string.spot_not_available_waitlist_class_message)
                .setPositiveButton(R.string.action_waitlist_class) { _, _ ->
                    viewModel.continueBooking()
                }
                .setNegativeButton(R.string.dismiss, null)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * The fixed tag lets showError(Throwable) find a dialog that is already open and avoid
     * stacking another one.
     */
    private fun showError(dialogFragment: DialogFragment) {
        showDialogFragment(
            dialogFragment,
            "error dialog tag",
        )
    }

    private fun showDialogFragment(
        dialogFragment: DialogFragment,
        tag: String,
    ) {
        // Without an activity the dialog is silently not shown.
        activity?.supportFragmentManager?.let {
            dialogFragment.show(it, tag)
        }
    }

    /**
     * The request keys passed here match the keys registered in registerProfileResultListeners,
     * which is how the dialog's button choice comes back. When creating a profile is not allowed,
     * the user is shown phone numbers to call instead.
     */
    private fun handleSubscriberProfileResult(result: AllowCreateSubscriberClientProfileResult) {
        if (result.allowCreateSubscriberClientProfile) {
            BookingDialogs.showInfoDialog(
                findNavController(),
                getString(R.string.profile_missing_required_fields_title),
                getString(R.string.profile_missing_required_fields),
                getString(R.string.profile_missing_required_fields_button),
                getString(R.string.not_now),
                "book.info.dialog.update.profile",
            )
        } else {
            BookingDialogs.showCallToCompleteProfile(
                findNavController(),
                result.rawPhone,
                result.displayPhone,
                CallToCompleteProfileFragment.Action.BOOK,
            )
        }
    }

    /**
     * Skipped entirely while a dialog with the error tag is showing. Network failures, whether
     * NoNetworkException or VolleyError, share one dialog, ApplicationException shows its message,
     * and anything else gets the generic error dialog.
     */
    private fun showError(error: Throwable) {
            val dialogFragment =
                activity?.supportFragmentManager?.findFragmentByTag("error dialog tag")
                    as? DialogFragment
            if (dialogFragment == null) {
                when (error) {
                    is NoNetworkException -> {
                        showError(NetworkErrorDialog())
                    }
                    is VolleyError -> {
                        showError(NetworkErrorDialog())
                    }
                    is ApplicationException -> {
                        showMessageDialog(error.message ?: "")
                    }
                    else -> showError(GenericErrorDialog())
                }
            }
        }

    /**
     * The request key must match the billing listener's key, or the user's choice is lost.
     */
    private fun showMissingBillingInfoDialog() {
        BookingDialogs.showInfoDialog(
            findNavController(),
            getString(R.string.profile_missing_billing_info_title),
            getString(R.string.profile_missing_billing_info),
            getString(R.string.profile_missing_billing_info_button),
            getString(R.string.not_now),
            "book.info.dialog.update.billing.info",
        )
    }

    /**
     * Both listeners read the same int result key. getInt returns 0 when the key is absent, so
     * only an explicit 3 launches an activity, and other values are ignored.
     */
    private fun registerProfileResultListeners() {
        parentFragmentManager.setFragmentResultListener(
            "book.info.dialog.update.profile",
            this,
        ) { _, bundle ->
            val result = bundle.getInt("book.info.dialog.result.action")
            if (result == 3) {
                activity?.let {
                    val intent = Intent(it, EditProfileActivity::class.java)
                    editProfileLauncher.launch(intent)
                }
            }
        }

        parentFragmentManager.setFragmentResultListener(
            "book.info.dialog.update.billing.info",
            this,
        ) { _, bundle ->
            val result = bundle.getInt("book.info.dialog.result.action")
            if (result == 3) {
                // The returned result goes to addPaymentLauncher, which reloads the class on
                // RESULT_OK.
                val intent = AddPaymentCardActivity.createIntent(requireContext(), null, true)
                addPaymentLauncher.launch(intent)
            }
        }
    }

    /**
     * The key must equal the one pick-a-spot uses to send its result. The bundle is decoded by
     * PickASpotFragment and passed to the view model.
     */
    private fun registerPickASpotResultListener() {
        parentFragmentManager.setFragmentResultListener(
            "reservation_result_request_key",
            this,
        ) { _, bundle ->
            var result = PickASpotFragment.reservationResultFrom(bundle)
            viewModel.handlePickASpotResult(result)
        }
    }

    /**
     * The class configuration is converted with toAndroid before it becomes a navigation argument,
     * along with the client id and toolbar title.
     */
    private fun navigateToPickASpot(spotEvent: SpotEvent.PickASpotEvent) {
        findNavController().navigate(
            ClassDetailFragmentDirections.actionClassDetailToPickASpotFragment(
                    spotEvent.classConfiguration.toAndroid(), spotEvent.clientId, spotEvent.toolbarTitle
            )
        )
    }

    /**
     * Opens authentication in LOGIN mode; the result is handled by signInLauncher.
     */
    private fun launchSignIn() {
        val intent =
            Intent(context, AuthenticationActivity::class.java)
                .apply {
                    putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
                }
        signInLauncher.launch(intent)
    }

    /**
     * Uses the brand colour scheme but no session, unlike the tab opened by openFitmetrixUrl.
     */
    private fun openLivestream(livestreamUri: Uri) {
        context?.let { context ->
            val intent =
                CustomTabsExtensions.applyBrandColorScheme(
                    builder = CustomTabsIntent.Builder(),
                    context = context,
                ).build()
            intent.launchUrl(context, livestreamUri)
        }
    }

    /**
     * Passes the session from the service connection, which may still be null if the connection
     * has not completed.
     */
    private fun openFitmetrixUrl(fitmetrixData: FitmetrixView) {
        context?.let { context ->
            val intent =
                CustomTabsExtensions.applyBrandColorScheme(
                    builder = CustomTabsIntent.Builder(customTabsSession),
                    context = context,
                ).build()
            intent.launchUrl(context, fitmetrixData.url)
        }
    }

    /**
     * The class is mapped with a literal false enrollment flag, whereas launchBuyServices passes
     * navArgs.isEnrollment.
     */
    private fun navigateToClassDetail(classEntity: ClassEntity) {
        val navDirection =
            ClassDetailFragmentDirections.actionClassDetailToScheduleClassSignupFragment(
                classData = ClassMapper.toClassTypeObject(classEntity, false),
            )
        findNavController().navigate(navDirection)
    }

    /**
     * The serialized class and the region travel as extras under the keys the services screen
     * reads. Only result code 555 from it triggers a reload.
     */
    private fun launchBuyServices(classEntity: ClassEntity) {
        val intent = Intent(requireContext(), BuyServicesActivity::class.java)
        val extras = Bundle()
        extras.putSerializable(
            "posServicesFragment_ARG_CLASS",
            ClassMapper.toClassTypeObject(classEntity, navArgs.isEnrollment),
        )
        extras.putString("posServicesFragment_ARG_REGION", AnalyticsScope.region())
        intent.putExtras(extras)

        bookingLauncher.launch(intent)
    }

    /**
     * Either permission counts as granted. For example, READ granted and WRITE denied still sets
     * the calendar permission to true.
     */
    internal fun checkCalendarPermission() {
        viewModel.calendarState.setCalendarPermission(
            GateKeeper.hasPermission(
                this,
                Manifest.permission.WRITE_CALENDAR,
            ) || GateKeeper.hasPermission(this, Manifest.permission.READ_CALENDAR),
        )
    }

    companion object
}
