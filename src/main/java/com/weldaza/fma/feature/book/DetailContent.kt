package com.weldaza.fma.feature.book

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember

import com.weldaza.fma.core.compose.ErrorDialog

import java.time.LocalDateTime

import app.enrollment.CredentialsManager

internal class DetailContent(
        private val fragment: AppointmentDetailFragment,
        private val showNotesDialog:MutableState<Boolean>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(it: PaddingValues) {
        val appointment = fragment.getAppointmentDetailViewModel().service.observeAsState(null)
        val filters = fragment.getUserViewModel().currentFilter.observeAsState()
        val dateCalendar = fragment.getAppointmentDetailViewModel().dateCalendar.observeAsState(LocalDateTime.now())
        val notes = fragment.getAppointmentDetailViewModel().enterNotes
        val availableStaffList = fragment.getAppointmentDetailViewModel().availableStaff.observeAsState(listOf())
        val currentStaffPosition = fragment.getAppointmentDetailViewModel().currentStaffPosition.observeAsState(0)

        val currentlyLoggedInUserName: String = CredentialsManager.getInstance(fragment.requireContext()).getUserName() ?: ""
        val isPastSession = fragment.getAppointmentDetailViewModel().isPastSession
        val disableForm = isPastSession.observeAsState(false).value
        val bookingForRegisteredUser = fragment.getAppointmentDetailViewModel().showUserSelector
                .observeAsState(false).value
        val enableEdit = fragment.getUserViewModel().currentState
                .observeAsState(false).value
        val showNextAvailableButton = fragment.getAppointmentDetailViewModel().showNextAvailableButton
                .observeAsState(false).value

        val onProceed = AppointmentDetailFragmentOnCreateViewClosure3x1x1x4x1(fragment)
        val onCancel = AppointmentDetailFragmentOnCreateViewClosure3x1x1x4x2(fragment)
        val onScheduleItemClick = remember(showNotesDialog) {
            AppointmentDetailFragmentOnCreateViewClosure3x1x1x4x3x1(showNotesDialog)
        }
        AppointmentDetailView(
                appointment = appointment,
                filters = filters,
                dateCalendar = dateCalendar,
                notes = notes,
                availableStaffList = availableStaffList,
                currentStaffPosition = currentStaffPosition,
                currentlyLoggedInUserName = currentlyLoggedInUserName,
                isPastSession = disableForm,
                showUserSelector = bookingForRegisteredUser,
                enableEdit = enableEdit,
                showNextAvailableButton = showNextAvailableButton,
                onProceedAction = onProceed,
                onCancelAction = onCancel,
                onScheduleItemClick = onScheduleItemClick,
                timeSelected = TimeSelectedHandler(fragment),
                onAvailableStaffSelected = DetailActionHandler(fragment)
        )
        BookingSuccessDialog(fragment.bookingHandler, CalendarPermissionRequestHandler(fragment), AppointmentResultHandler(fragment))
        ErrorDialog(fragment.getErrorState())
    }
}
