/*
 * Builds the main body of the appointment detail scaffold. It turns LiveData from the appointment
 * and user view models into Compose state, reads the logged-in user name, and passes all of it,
 * with the action handlers, to AppointmentDetailView. Each observeAsState call stays subscribed
 * while this composable is in the composition, so a change in any source recomposes the body. The
 * notes flag owned by the parent screen is passed to the schedule-item handler, and the
 * booking-success and error dialogs are composed next to the view.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember

import com.weldaza.fma.core.compose.ErrorDialog

import java.time.LocalDateTime

import app.booking.AppointmentState
import app.enrollment.CredentialsManager

internal class DetailContent(
        private val fragment: AppointmentDetailFragment,
        private val showNotesDialog:MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(it: PaddingValues) {
        // Stays null until the service LiveData emits, so the view gets no appointment on the
        // first frames.
        val appointment = fragment.appointmentViewModel.service.observeAsState(null)
        // No initial value is given, so filters is null until the first user change arrives.
        val filters = fragment.userViewModel.userChanges().observeAsState()
        // The current date and time are used only until the first emission, but now() is still
        // evaluated on each recomposition.
        val dateCalendar = fragment.appointmentViewModel.dateCalendar.observeAsState(LocalDateTime.now())
        // The notes holder itself is passed rather than observed here; NotesTextChanged writes to
        // this same value.
        val notes = fragment.appointmentViewModel.enterNotes
        val availableStaffList = fragment.appointmentViewModel.availableStaff.observeAsState(listOf())
        val availableStartTimes = fragment.appointmentViewModel.availableStartTimes.observeAsState(listOf())
        // True only for a BookedState; a null state before the first emission counts as not
        // booked.
        val isBooked = fragment.appointmentViewModel.state.observeAsState().value is AppointmentState.BookedState
        val isRequestOnly = fragment.appointmentViewModel.isRequestOnly.observeAsState(false).value
        // Defaults to position 0 until the view model emits a staff position.
        val currentStaffPosition = fragment.appointmentViewModel.currentStaffPosition.observeAsState(0)

        // A missing user name becomes an empty string, so the view always gets a non-null name;
        // the lookup runs again on every recomposition.
        val currentlyLoggedInUserName: String = CredentialsManager.getInstance(fragment.requireContext()).getUserName() ?: ""
        val isPastSession = fragment.appointmentViewModel.isPastSession
        // The past-session flag is passed to the view as isPastSession, and it stays false until
        // the LiveData emits.
        val disableForm = isPastSession.observeAsState(false).value
        val bookingForRegisteredUser = fragment.appointmentViewModel.showUserSelector
                .observeAsState(false).value
        val enableEdit = fragment.userViewModel.hasRelatedUsers
                .observeAsState(false).value
        val showNextAvailableButton = fragment.appointmentViewModel.showNextAvailableButton
                .observeAsState(false).value

        val onProceed = AppointmentDetailFragmentOnCreateViewClosure3x1x1x4x1(fragment)
        val onCancel = AppointmentDetailFragmentOnCreateViewClosure3x1x1x4x2(fragment)
        // Only this handler is remembered, keyed on the flag holder; onProceed and onCancel are
        // created anew on each recomposition.
        val onScheduleItemClick = remember(showNotesDialog) {
            AppointmentDetailFragmentOnCreateViewClosure3x1x1x4x3x1(showNotesDialog)
        }
        AppointmentDetailView(
                appointment = appointment,
                filters = filters,
                dateCalendar = dateCalendar,
                notes = notes,
                availableStaffList = availableStaffList,
                availableStartTimes = availableStartTimes,
                currentStaffPosition = currentStaffPosition,
                currentlyLoggedInUserName = currentlyLoggedInUserName,
                isPastSession = disableForm,
                isBooked = isBooked,
                isRequestOnly = isRequestOnly,
                showUserSelector = bookingForRegisteredUser,
                enableEdit = enableEdit,
                showNextAvailableButton = showNextAvailableButton,
                onProceedAction = onProceed,
                onCancelAction = onCancel,
                onScheduleItemClick = onScheduleItemClick,
                timeSelected = TimeSelectedHandler(fragment),
                onAvailableStaffSelected = DetailActionHandler(fragment)
        )
        // A calendar request from the success dialog goes through the permission handler, and its
        // result path navigates back and may add the appointment to the calendar.
        BookingSuccessDialog(fragment.bookingHandler, CalendarPermissionRequestHandler(fragment), AppointmentResultHandler(fragment))
        // The error dialog reads the fragment's error state.
        ErrorDialog(fragment.errorState)
    }
}
