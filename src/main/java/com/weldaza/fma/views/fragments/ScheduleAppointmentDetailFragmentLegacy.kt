/*
 * Shows one appointment's details in Compose and books it through
 * AppointmentDetailViewModelLegacy, whose LiveData (header, appointment times, request-only flag,
 * notes and booking state) drive the screen. The Book or Request button calls viewModel.book. The
 * fragment observes bookingState and turns each result into a success dialog, a services purchase
 * flow, a login screen, a toast or a message dialog. The login and purchase flows share one
 * activity-result launcher, and an OK or 555 result from either reloads the view model. Closing
 * pops the navigation back stack or finishes the activity.
 */
package com.weldaza.fma.views.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.analytics.AnalyticsScope
import app.datetime.DateFormatters
import app.model2.ScreenState
import com.weldaza.fma.core.compose.TextFieldDialog
import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.core.compose.topBar
import com.weldaza.fma.feature.authentication.AuthenticationActivity
import com.weldaza.fma.feature.authentication.AuthenticationActivityArgs
import com.weldaza.fma.feature.book.BookingSuccessDialog
import com.weldaza.fma.feature.book.BookingSuccessDialogType
import com.weldaza.fma.feature.book.BookingSuccessViewModel
import com.weldaza.fma.feature.book.LoadingView
import com.weldaza.fma.feature.book.presentation.viewmodel.AppointmentDetailViewModelLegacy
import com.weldaza.fma.feature.common.navigation.popBackStackOrFinish
import com.weldaza.fma.feature.common.view.BrandButton
import com.weldaza.fma.model.Appointment
import com.weldaza.fma.util.NavigationActivityHelper
import com.weldaza.properrideshop.R
import datetime.dayShortMonthDateFormatter
import java.time.ZoneId
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.stateViewModel

/** Appointment detail of the first app versions: session, staff, start time and notes, then book or request it. */
class ScheduleAppointmentDetailFragmentLegacy : FMAFragment() {

    /**
     * The fragment arguments, or an empty bundle when there are none, go to Koin as the view
     * model's saved state, so the view model starts from what the caller passed.
     */
    private val viewModel: AppointmentDetailViewModelLegacy by stateViewModel(state = { arguments ?: Bundle.EMPTY })

    /**
     * Constructed directly rather than through a view model provider, so its dialog state lives
     * only as long as this fragment instance. onBookingState fills it and BookingSuccessDialog in
     * DetailScreen shows it.
     */
    private val bookingSuccess = BookingSuccessViewModel()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * fragment starts. The login flow and the services purchase flow both use it.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK || result.resultCode == 555) {
            viewModel.reload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Observed with viewLifecycleOwner so the observer goes away with the view. This observer
        // reacts to each state once, separately from the Compose observers in DetailScreen that
        // only redraw.
        viewModel.bookingState.observe(viewLifecycleOwner, ::onBookingState)
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so the UI ends
            // together with the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AppTheme { DetailScreen() } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checked after the view exists so close() can reach the navigation controller. A missing
        // appointment shows a toast and leaves at once.
        if (viewModel.isAppointmentMissing) {
            Toast.makeText(requireContext(), R.string.visit_not_found, Toast.LENGTH_SHORT).show()
            close()
        }
    }

    /**
     * Loaded opens the success dialog. Empty sends the user to buy services. Errors branch on
     * their message. Loading needs nothing here because DetailScreen disables the button.
     */
    private fun onBookingState(state: ScreenState) {
        when (state) {
            is ScreenState.LoadedState -> bookingSuccess.showDialog(
                // The booked appointment carries its session type's id only: the name comes from the session shown
                BookingSuccessDialogType.AppointmentDialogType(
                    state.appointment.copy(sessionType = viewModel.header.value?.scheduleItem?.sessionType ?: state.appointment.sessionType),
                    null
                ),
                hideAddToCalendar = true
            )
            is ScreenState.EmptyState -> openServicesScreen()
            is ScreenState.ErrorState -> when (state.message) {
                // The view model's LOGIN_REQUIRED message opens the login screen in login mode. A
                // successful return reloads the screen through activityLauncher.
                AppointmentDetailViewModelLegacy.LOGIN_REQUIRED -> activityLauncher.launch(
                    Intent(context, AuthenticationActivity::class.java).apply {
                        putExtras(AuthenticationActivityArgs(AuthenticationActivity.StartMode.LOGIN).toBundle())
                    }
                )
                // An error without a message gets the generic toast. Any other message is shown
                // unchanged in a dialog.
                null -> Toast.makeText(requireContext(), R.string.generic_error_message, Toast.LENGTH_SHORT).show()
                else -> dialogHelper.showMessageDialog(state.message, null)
            }
            ScreenState.LoadingState -> Unit
        }
    }

    private fun openServicesScreen() {
        // Without a header there is no session, staff or location to build the appointment from,
        // so nothing opens.
        val header = viewModel.header.value ?: return
        // The start time may be null. In that case the appointment's start and end dates both stay
        // null.
        val start = viewModel.appointmentTimes.value?.selectedStartTime
        val zone = ZoneId.systemDefault()
        // The end is the start plus the session length in minutes, and both are converted to Date
        // in the device's default zone. For example, a 09:30 start with a 45-minute session ends
        // at 10:15 local time.
        val appointment = Appointment(
            sessionType = header.scheduleItem.sessionType,
            staff = header.scheduleItem.staff,
            location = header.scheduleItem.location,
            startDateTime = start?.let { Date.from(it.atZone(zone).toInstant()) },
            endDateTime = start?.let { Date.from(it.plusMinutes(header.sessionLength.toLong()).atZone(zone).toInstant()) },
            notes = viewModel.notes.value,
        )
        // The appointment and the analytics region travel under these string keys, which have to
        // match the keys the services screen looks up.
        val bundle = Bundle().apply {
            putParcelable("posServicesFragment_ARG_APPOINTMENT", appointment)
            putString("posServicesFragment_ARG_REGION", AnalyticsScope.getRegion())
        }
        // Goes through the shared launcher, so a purchase that returns OK or 555 reloads this
        // screen.
        activityLauncher.launch(NavigationActivityHelper.createBuyServicesIntent(context, bundle))
    }

    private fun close() {
        findNavController().popBackStackOrFinish(activity)
    }

    @Composable
    private fun DetailScreen() {
        // Each observeAsState recomposes when its LiveData changes. requestOnly and notes get
        // initial values, so they are never null here.
        val header = viewModel.header.observeAsState().value
        val times = viewModel.appointmentTimes.observeAsState().value
        val requestOnly = viewModel.isRequestOnly.observeAsState(false).value
        val notes = viewModel.notes.observeAsState("").value
        val booking = viewModel.bookingState.observeAsState().value
        // Dialog and dropdown visibility is local UI state. remember keeps it across
        // recompositions but not across configuration changes.
        var showNotes by remember { mutableStateOf(false) }
        var showTimes by remember { mutableStateOf(false) }
        val timeFormatter = DateFormatters.getLocalizedShortTimeFormatter()

        Scaffold(topBar = { topBar(title = stringResource(R.string.tab_appointments), onBack = ::close) }) { padding ->
            if (header == null) {
                LoadingView(modifier = Modifier.padding(padding))
                return@Scaffold
            }
            Column(
                modifier = Modifier
                    .padding(padding)
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                Text(
                    text = header.scheduleItem.sessionType?.name.orEmpty(),
                    style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold, color = ThemeColors.headerColor)
                )
                header.scheduleItem.staff?.name?.let {
                    Text(text = stringResource(R.string.visit_with, it), style = MaterialTheme.typography.body1)
                }
                // The length line needs both the gym setting and a positive length, so a
                // zero-minute session shows no duration.
                if (header.gymSettings.showAppointmentLength && header.sessionLength > 0) {
                    Text(
                        text = stringResource(R.string.duration_minutes, header.sessionLength),
                        style = MaterialTheme.typography.body2.copy(color = ThemeColors.bodyColor)
                    )
                }
                Divider(modifier = Modifier.padding(vertical = 12.dp))
                Text(text = stringResource(R.string.appointment_start_time), style = MaterialTheme.typography.caption)
                Box {
                    Text(
                        text = times?.selectedStartTime?.let {
                            // Joins the short date and the localized short time with a space. With
                            // no selected time the text is empty but still opens the menu.
                            it.format(dayShortMonthDateFormatter) + " " + it.format(timeFormatter)
                        }.orEmpty(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { showTimes = true }
                            .padding(vertical = 8.dp),
                        style = MaterialTheme.typography.body1
                    )
                    DropdownMenu(expanded = showTimes, onDismissRequest = { showTimes = false }) {
                        // Items are picked by index, so selectStartTime gets the position within
                        // availableTimes. A null times value gives an empty menu.
                        times?.availableTimes.orEmpty().forEachIndexed { index, time ->
                            DropdownMenuItem(onClick = {
                                showTimes = false
                                viewModel.selectStartTime(index)
                            }) {
                                Text(text = time.format(timeFormatter))
                            }
                        }
                    }
                }
                Divider(modifier = Modifier.padding(vertical = 12.dp))
                Text(text = stringResource(R.string.appointment_notes), style = MaterialTheme.typography.caption)
                // Blank notes show the placeholder text, and the placeholder is never written back
                // into notes.
                Text(
                    text = notes.ifBlank { stringResource(R.string.enter_notes_placeholder) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { showNotes = true }
                        .padding(vertical = 8.dp),
                    style = MaterialTheme.typography.body1
                )
                BrandButton(
                    onClick = viewModel::book,
                    enabled = booking != ScreenState.LoadingState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp)
                ) {
                    Text(
                        text = stringResource(if (requestOnly) R.string.appointment_request else R.string.action_book),
                        modifier = Modifier.padding(8.dp)
                    )
                }
            }
        }
        if (showNotes) {
            // The dialog writes straight into the view model's notes LiveData. The notes text
            // above and openServicesScreen both read that LiveData.
            TextFieldDialog(
                title = stringResource(R.string.appointment_notes),
                placeholderText = stringResource(R.string.enter_notes_placeholder),
                value = notes,
                setShowDialog = { showNotes = it },
                setValue = { viewModel.notes.value = it }
            )
        }
        // Dismissing the success dialog closes the whole screen.
        BookingSuccessDialog(state = bookingSuccess, onDismiss = { close() })
    }
}
