/*
 * Shows one bookable or booked appointment in a Compose view and turns the outcomes of its view
 * model into dialogs, activity launches and navigation. onCreateView refreshes the cached
 * calendar-permission flag, registers the fragment-result listeners and the GateKeeper permission
 * hooks, and then observes AppointmentEvent values, sending each to one handler method. Screens
 * started through activityLauncher (login, profile edit, payment card, buy services) make the view
 * model reload when they return an accepted result code. The profile and billing info dialogs
 * answer through fragment results keyed by the companion constants. Most error paths end in
 * showError, which places a DialogMessage in errorState, while load failures show a toast and
 * leave the screen.
 */
package com.weldaza.fma.feature.book

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.android.volley.VolleyError
import com.weldaza.fma.core.compose.DialogMessage
import com.weldaza.fma.core.compose.DialogState
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.di.DevelopmentFlags
import com.weldaza.fma.exception.ApplicationException
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationActivityArgs
import com.weldaza.fma.feature.book.presentation.viewmodel.AppointmentDetailViewModel
import com.weldaza.fma.feature.common.navigation.popBackStackOrFinish
import com.weldaza.fma.feature.renmelix.presentation.UserSelectionActivity
import com.weldaza.fma.feature.renmelix.presentation.UserViewModel
import com.weldaza.fma.feature.location.util.showBookingConfirmation
import com.weldaza.fma.feature.navigation.BookingDialogs
import com.weldaza.fma.feature.profile.CallToCompleteProfileFragment
import com.weldaza.fma.feature.profile.EditProfileActivity
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.model.SessionType
import com.weldaza.fma.util.AlarmScheduler
import com.weldaza.fma.util.ClassChoiceDialog
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.fma.util.PermissionNames
import com.weldaza.fma.views.AddPaymentCardActivity
import com.weldaza.fma.views.fragments.FMAFragment
import com.weldaza.properrideshop.R
import com.mindbodyonline.domain.VisitCancelStatus
import com.mindbodyonline.gatekeeper.GateKeeper
import app.share.createBookingShareIntent
import analytics.AnalyticsEvents
import app.analytics.AnalyticsScope
import app.analytics.BreadcrumbTracker
import app.analytics.BookingAnalyticsEvents
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import app.enrollment.CredentialsManager
import app.booking.AppointmentState
import app.profile.AllowCreateSubscriberClientProfileResult
import app.appointments.state.AppointmentEvent
import com.mindbodyonline.gatekeeper.permissionWithRationale

class AppointmentDetailFragment : FMAFragment() {
    // App settings read from the application when the fragment is created.
    private val appSettings: CredentialsManager by lazy { fmaApplication.credentialsManager }

    /**
     * The view model's saved state is seeded from the fragment arguments, with Bundle.EMPTY used
     * when there are none so that creation still gets a bundle.
     */
    internal val appointmentViewModel: AppointmentDetailViewModel by stateViewModel(
        state = { arguments ?: Bundle.EMPTY }
    )

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the identity and booking-flow
     * values set here are shared with other fragments of that activity.
     */
    internal val userViewModel: UserViewModel by sharedViewModel()

    // Activity launcher for login, profile editing, billing and purchase flows.
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK || result.resultCode == 555) {
            // Only RESULT_OK or the result code 555 triggers a reload; a cancelled launch or any
            // other code leaves the shown state as it is.
            appointmentViewModel.reload()
        }
    }

    // Shows the booking success dialog when the bottom sheet flag is off.
    internal val bookingHandler = BookingSuccessViewModel()
    /**
     * showError writes every error dialog here; it is internal so the composable built in
     * onCreateView has access to it.
     */
    internal val errorState = DialogState()
    /**
     * Set by checkCalendarPermission and read by bookAppointment when the success UI is built; it
     * is true when either calendar read or write is granted.
     */
    private var calendarPermissionGranted: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The flag is refreshed before the events are observed, so a BookSuccess that arrives
        // after this view is created sees the current permission state.
        checkCalendarPermission()
        // This runs on every view creation; a later setFragmentResultListener call with the same
        // key replaces the earlier listener rather than adding another one.
        registerResultListeners()

        val gateKeeper = GateKeeper
        val permissions = PermissionNames.getCalendarPermissions()

        // GateKeeper keys its callbacks by the fragment's simple class name, and the same key is
        // used to look up the live data below; when the fragment has no activity, none of this is
        // registered.
        activity?.let { gateKeeper.registerPermissionCallbacks(it, this.javaClass.getSimpleName(), this, this) }
        activity?.let {
            val simpleName = this.javaClass.getSimpleName()
            gateKeeper.registerPermissionResults(
                it,
                simpleName,
                this
            )
            // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed;
            // if GateKeeper has no live data under this key, nothing is observed.
            gateKeeper.permissionLiveData()[simpleName]?.let { liveData ->
                liveData.observe(
                    viewLifecycleOwner,
                    CalendarPermissionObserver(permissions, this)
                )
            }
        }

        // Route each view model event to its handler.
        appointmentViewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is AppointmentEvent.BookSuccess -> bookAppointment(event.appointment)
                AppointmentEvent.CancelConfirmationRequired -> confirmCancel()
                AppointmentEvent.CancelSuccess -> completeCancellation()
                AppointmentEvent.BillingInfoRequired -> showBillingInfoDialog()
                is AppointmentEvent.ProfileRequired -> showProfileDialog(
                    event.canCreateProfile
                )

                is AppointmentEvent.PurchaseRequired -> openServicesScreen(event.appointment)
                AppointmentEvent.LoginRequired -> launchLogin()
                AppointmentEvent.InvalidTime -> showInvalidTimeError()
                is AppointmentEvent.BookFailed -> handleBookingError(event.exception)
                is AppointmentEvent.LateCancelNoVisits -> showLateCancelError()
                is AppointmentEvent.LoadFailed -> showLoadError(event.exception)
                is AppointmentEvent.Error -> showError(event.exception)
            }
        }
        return ComposeView(requireContext()).apply {
            // The composition is released when the view tree's lifecycle is destroyed, not when
            // the fragment is, so a fragment on the back stack does not keep a live composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The function returns a composable lambda that takes this fragment and is invoked
                // at once inside AppTheme.
                AppTheme { AppointmentDetailFragmentOnCreateViewClosure3x1x1(this@AppointmentDetailFragment)() }
            }
        }
    }

    /**
     * Both listeners read the same bundle key, and only action 3 does anything; a missing key
     * reads as 0 through getInt, so dismissing with "not now" or without a result changes nothing.
     */
    private fun registerResultListeners() {
        // Listen for profile/billing update results and route users to the right screens.
        parentFragmentManager.setFragmentResultListener(
            RESULT_KEY_UPDATE_PROFILE,
            this
        ) { _, bundle ->
            val action = bundle.getInt("book.info.dialog.result.action")
            if (action == 3) {
                // The profile editor starts through activityLauncher, so an accepted result
                // reloads the appointment.
                activity?.let { activityLauncher.launch(Intent(it, EditProfileActivity::class.java)) }
            }
        }
        parentFragmentManager.setFragmentResultListener(
            RESULT_KEY_UPDATE_BILLING_INFO,
            this
        ) { _, bundle ->
            val action = bundle.getInt("book.info.dialog.result.action")
            if (action == 3) {
                // The payment-card screen also returns through activityLauncher, so a saved card
                // is followed by a reload.
                activityLauncher.launch(
                    AddPaymentCardActivity.createIntent(requireContext(), null, true)
                )
            }
        }
    }

    // Open the services screen when the user must purchase before completing booking.
    internal fun openServicesScreen(appointment: Appointment?) {
        // The appointment may be null, and a null parcelable is stored as is; the region is passed
        // alongside for analytics.
        val bundle = Bundle().apply {
            putParcelable(
                "posServicesFragment_ARG_APPOINTMENT",
                appointment
            )
            putString("posServicesFragment_ARG_REGION", AnalyticsScope.getRegion())
        }
        val intent = NavigationActivityHelper.createBuyServicesIntent(context, bundle)

        activityLauncher.launch(intent)
    }

    // Show the late-cancel error in the main dialog flow.
    internal fun showLateCancelError() {
        // When there is no loaded state or no session type, the method returns without showing any
        // error.
        val sessionType = appointmentViewModel.state.value?.scheduleItem?.sessionType ?: return
        // The gym contact title is preferred; when the gym info or its title is missing, the app
        // name is used.
        val displayName = appSettings.getGymInfo()?.contact?.title ?: getString(R.string.bma_app_name)
        showError(
            ApplicationException(
                getString(
                    R.string.appointment_late_cancel_no_visits,
                    sessionType.name,
                    displayName
                )
            )
        )
    }

    // Show a generic booking error, using session context when available.
    internal fun handleBookingError(throwable: Throwable) {
        // For example, a session named "Yoga" and a throwable with message "timeout" become one
        // formatted error that includes both; without a session type the raw throwable goes to
        // showError, where a VolleyError still becomes the network dialog.
        val sessionType = appointmentViewModel.state.value?.scheduleItem?.sessionType
        if (sessionType != null) {
            showError(
                ApplicationException(
                    getString(R.string.appointment_error_default, sessionType.name, throwable.message)
                )
            )
        } else {
            showError(throwable)
        }
    }

    // Launch the login screen; a successful result reloads the screen data.
    internal fun launchLogin() {
        // The start mode LOGIN is passed through the activity's generated args bundle; because the
        // launch goes through activityLauncher, a successful login reloads the screen.
        activityLauncher.launch(
            Intent(context, AuthenticationActivity::class.java).apply {
                putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
            }
        )
    }

    // Open user selection so the user picks who the booking is for.
    internal fun openUserSelection() {
        // Analytics info and the booking-flow flag are written to the activity-scoped view model
        // before the selection screen starts.
        userViewModel.setAnalyticsInfo(AnalyticsScope.getRegion(), AnalyticsEvents.getClassUserSelectionStepName())
        userViewModel.setBookingFlow(true)

        val userSelectionIntent = Intent(requireContext(), UserSelectionActivity::class.java).apply {
            putExtra("title_res_id", R.string.who_are_you_booking_for)
            putExtra("region", AnalyticsScope.getRegion())
        }

        // This uses plain startActivity rather than activityLauncher, so returning from user
        // selection does not itself trigger a reload.
        startActivity(userSelectionIntent)
    }

    // Request calendar write permission with a rationale.
    internal fun requestCalendarPermission(): Unit {
        val rationale = getString(R.string.calendar_rationale)
        // The request goes through GateKeeper with a rationale string; its answer comes back
        // through the callbacks registered in onCreateView.
        GateKeeper.requestPermission(
            this,
            permissionWithRationale(Manifest.permission.WRITE_CALENDAR, rationale)
        )
    }

    // Read whether calendar permission is already granted.
    internal fun checkCalendarPermission() {
        val gateKeeper = GateKeeper
        // Either permission is enough: a user who granted only READ_CALENDAR still counts as
        // granted.
        calendarPermissionGranted =
            gateKeeper.hasPermission(
                this,
                Manifest.permission.WRITE_CALENDAR
            ) || gateKeeper.hasPermission(this, Manifest.permission.READ_CALENDAR)
    }

    // Navigate to the staff bio when the staff member of this session has one.
    internal fun openStaffBio() {
        val staff = appointmentViewModel.state.value?.scheduleItem?.staff ?: return
        // A null or empty bio ends the method, so the staff screen only opens for staff who have
        // bio text.
        if (staff.bio.isNullOrEmpty()) {
            return
        }
        // A missing staff id is passed as 0L; the site id comes from the gym info held by
        // CredentialsManager.
        val direction = AppointmentDetailDirections
            .actionAppointmentDetailToStaffActivity(
                staff.id ?: 0L,
                CredentialsManager.getInstance(requireContext()).getGymInfo()?.siteId.toString(),
                AnalyticsScope.getRegion()
            )
        findNavController().navigate(direction)
    }

    // After a successful booking, show the success UI chosen by feature flag.
    internal fun bookAppointment(appointment: Appointment) {
        // The first name is kept only when the current identity is marked as related, which lets
        // the success UI say who was booked; otherwise it is null.
        val relatedFirstName = userViewModel.userIdentity().value?.takeIf { it.isRelated }?.firstName
        val sessionName = appointmentViewModel.state.value?.scheduleItem?.sessionType?.name ?: ""
        // The booked appointment keeps its own session type id, but the name comes from the loaded
        // state, with an empty string when that is missing, and the copy carries the result into
        // the success UI.
        val sessionType = SessionType().apply {
            setId(appointment.sessionType?.id)
            setName(sessionName)
        }
        val sessionAppointment = appointment.copy(sessionType = sessionType)
        // With the bottom sheet flag on, dismissing the sheet leaves the screen first and then
        // schedules the review reminder; tapping add-to-calendar only records a breadcrumb and
        // asks for permission.
        if (DevelopmentFlags.BOOKING_SUCCESS_BOTTOM_SHEET.isEnabled()) {
            showBookingConfirmation(
                BookingSuccessBottomSheetState(
                    BookingSuccessDialogType.AppointmentDialogType(sessionAppointment, relatedFirstName),
                    calendarPermissionGranted
                ),
                onAddToCalendarClick = {
                    BreadcrumbTracker.trackBookingInteraction(AnalyticsScope.getRegion(), BookingAnalyticsEvents.addToCalendar())
                    requestCalendarPermission()
                },
                onDismiss = {
                    findNavController().popBackStackOrFinish(requireActivity())
                    addToCalendar(sessionAppointment)
                }
            )
        } else {
            // With the flag off, the success dialog is shown through bookingHandler using the
            // permission flag cached when the view was created.
            bookingHandler.showDialog(
                BookingSuccessDialogType.AppointmentDialogType(sessionAppointment, relatedFirstName),
                calendarPermissionGranted
            )
        }
    }

    // Schedule the post-visit review reminder when it is enabled.
    internal fun addToCalendar(appointment: Appointment) {
        // When calendar sync is disabled, no reminder is scheduled.
        if (!appSettings.isCalendarSyncEnabled()) {
            return
        }
        val gym = fmaApplication.getGym()
        val gymName = gym?.name ?: getString(R.string.bma_app_name)
        // A missing appointment id is sent as 0, and the gym name falls back to the app name; the
        // reminder is keyed by the end time and the current identity's user id.
        AlarmScheduler.scheduleAppointmentReview(
            context,
            appointment.appointmentID?.toInt() ?: 0,
            appSettings.getLocationId(),
            gymName,
            appointment.endDateTime,
            userViewModel.currentIdentityUserId()
        )
    }

    // Show the calendar choice dialog for the current session.
    internal fun showSessionSheet() {
        // The value here is the whole appointment state, not just the schedule item; without a
        // state no dialog is shown.
        val scheduleItem = appointmentViewModel.state.value ?: return
        val choiceItems = listOf(
            ClassChoiceDialog.ChoiceItem().apply {
                setName(scheduleItem.scheduleItem.sessionType?.name)
                // String.format writes a null part as the text "null"; for example, "1 Main St"
                // and "Suite 2" produce "1 Main St, Suite 2".
                setLocation(
                    String.format(
                        "%s, %s",
                        scheduleItem.scheduleItem.location?.address,
                        scheduleItem.scheduleItem.location?.address2
                    )
                )
                setStart(scheduleItem.scheduleItem.startDateTime)
                setEnd(scheduleItem.scheduleItem.endDateTime)
            }
        )

        // After a choice is made, the screen is left only when the bottom sheet flag is off, since
        // that flow handles navigation itself.
        ClassChoiceDialog.show(
            choiceItems,
            { _: DialogInterface, _: Int ->
                if (!DevelopmentFlags.BOOKING_SUCCESS_BOTTOM_SHEET.isEnabled()) {
                    findNavController().popBackStackOrFinish(activity)
                }
            },
            activity
        )
    }

    // Start the booking share intent for the current schedule item.
    internal fun openScheduleItem() {
        val value = appointmentViewModel.state.value ?: return
        val item = value.scheduleItem
        // The share intent treats the item as an appointment only when the state is BookedState.
        val isAppointment = value is AppointmentState.BookedState

        startActivity(createBookingShareIntent(requireContext(), item, isAppointment))
    }

    // Show the cancellation success feedback and then navigate back.
    private fun showCancelledDialog(i: DialogInterface, which: Int) {
        // Closing the success message leaves the screen, popping the back stack or finishing the
        // activity.
        dialogHelper.showMessage(
            R.string.dialog_success_title,
            R.string.dialog_appointment_has_been_canceled_message
        ) { dialogInterface, i2 ->
            findNavController().popBackStackOrFinish(activity)
        }
    }

    // Ask for cancel confirmation and let the view model cancel on confirm.
    internal fun confirmCancel() {
        // Only a booked state can be cancelled; in any other state no dialog appears.
        val state =
            appointmentViewModel.state.value as? AppointmentState.BookedState ?: return
        val message = getString(
            if (state.cancelStatus == VisitCancelStatus.CANCELLABLE_LATE) {
                R.string.appointment_late_cancel_message
            } else {
                R.string.appointment_cancel_confirmation_message
            },
            state.scheduleItem.sessionType?.name
        )
        dialogHelper.showConfirmation(
            getString(R.string.dialog_attention_title),
            message
        ) { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                appointmentViewModel.cancelVisit()
            }
        }
    }

    // Complete cancellation UI flow, including reminder cancellation and navigation.
    internal fun completeCancellation() {
        val clientID = userViewModel.currentIdentityUserId()
        val items = mutableListOf<ClassChoiceDialog.ChoiceItem>()
        // When the state is not BookedState, the list stays empty and no reminder is cancelled,
        // but the success message is still shown.
        val booked = appointmentViewModel.state.value as? AppointmentState.BookedState

        booked?.let {
            val startAt = it.visit.startDateTime
            val endAt = it.visit.endDateTime
            items += ClassChoiceDialog.ChoiceItem().apply {
                setName(it.scheduleItem.sessionType?.name)
                setStart(startAt)
                setEnd(endAt)
            }

            if (appSettings.isCalendarSyncEnabled()) {
                val gym = fmaApplication.getGym()
                val gymName = gym?.name ?: getString(R.string.bma_app_name)

                // The arguments match those that addToCalendar passes when it schedules the
                // reminder, using the visit id (0 when missing), the location, the gym name, the
                // end time and the current identity.
                AlarmScheduler.cancelAppointmentReview(
                    context,
                    it.visit.id?.toInt() ?: 0, appSettings.getLocationId(),
                    gymName, endAt,
                    clientID
                )
            }
        }

        // With write-calendar permission, the choice dialog shows first and its callback leads to
        // the success message; without it, the success message shows directly. Both paths end by
        // leaving the screen.
        if (PermissionNames.hasWriteCalendarPermission(requireContext())) {
            ClassChoiceDialog.showWithCallback(
                items,
                activity
            ) { i: DialogInterface, which: Int ->
                showCancelledDialog(i, which)
            }
        } else {
            dialogHelper.showMessage(
                R.string.dialog_success_title,
                R.string.dialog_appointment_has_been_canceled_message
            ) { dialogInterface, i3 ->
                findNavController().popBackStackOrFinish(activity)
            }
        }
    }

    internal fun showInvalidTimeError() {
        showError(ApplicationException(getString(R.string.appointment_invalid_time)))
    }

    internal fun showLoadError(throwable: Throwable) {
        val message = when {
            // Only an exception message exactly equal to VISIT_NOT_FOUND selects the not-found
            // text; any other message, including null, gets the generic retrieval error.
            throwable.message == VISIT_NOT_FOUND -> getString(R.string.visit_not_found)
            else -> getString(R.string.error_retrieving_visit)
        }
        // The toast is shown from the activity before navigating away, so it stays visible after
        // this fragment is popped.
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
        findNavController().popBackStackOrFinish(requireActivity())
    }

    // Render profile-required booking-block flows.
    internal fun showProfileDialog(canCreateProfile: AllowCreateSubscriberClientProfileResult) {
        // When the client may create a profile, the info dialog replies under
        // RESULT_KEY_UPDATE_PROFILE; otherwise the user is shown phone numbers to call and
        // complete the profile.
        if (canCreateProfile.allowCreateSubscriberClientProfile) {
            BookingDialogs.showInfoDialog(
                findNavController(),
                getString(R.string.profile_missing_required_fields_title),
                getString(R.string.profile_missing_required_fields),
                getString(R.string.profile_missing_required_fields_button),
                getString(R.string.not_now),
                RESULT_KEY_UPDATE_PROFILE
            )
        } else {
            BookingDialogs.showCallToCompleteProfile(
                findNavController(),
                canCreateProfile.rawPhone,
                canCreateProfile.displayPhone,
                CallToCompleteProfileFragment.Action.BOOK
            )
        }
    }

    // Render billing-block flows with the fragment-result actions contract.
    internal fun showBillingInfoDialog() {
        // The reply comes back under RESULT_KEY_UPDATE_BILLING_INFO, where action 3 opens the
        // payment card screen.
        BookingDialogs.showInfoDialog(
            findNavController(),
            getString(R.string.profile_missing_billing_info_title),
            getString(R.string.profile_missing_billing_info),
            getString(R.string.profile_missing_billing_info_button),
            getString(R.string.not_now),
            RESULT_KEY_UPDATE_BILLING_INFO
        )
    }

    // Route error rendering by exception type to provide stable UX feedback.
    internal fun showError(throwable: Throwable) {
        // A VolleyError always maps to the network dialog, whatever its message; other throwables
        // show their message, and a null message falls back to the generic error.
        when (throwable) {
            is VolleyError -> errorState.showDialog(DialogMessage.NetworkError)
            else -> throwable.message
                ?.let { errorState.showDialog(DialogMessage.TextMessage(it)) }
                ?: errorState.showDialog(DialogMessage.GenericError)
        }
    }

    companion object {
        /**
         * These keys connect the dialogs opened by showProfileDialog and showBillingInfoDialog to
         * the listeners in registerResultListeners; if the two sides use different keys, the
         * user's choice is lost.
         */
        private const val RESULT_KEY_UPDATE_PROFILE = "update.profile"
        private const val RESULT_KEY_UPDATE_BILLING_INFO = "update.billing.info"
        /**
         * This is compared with the load exception's message in showLoadError.
         */
        private const val VISIT_NOT_FOUND = "visitNotFound"
    }
}
