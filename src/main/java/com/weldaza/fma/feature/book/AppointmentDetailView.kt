/*
 * Composes the scrollable appointment detail body from state the caller passes in, reporting user
 * actions through callbacks, plus the DetailLabel caption helper. Whether the time, next-available
 * and notes rows react to taps depends on editable, derived from isPastSession and isBooked.
 */
package com.weldaza.fma.feature.book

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
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import app.model2.StaffEntity
import appointment.AppointmentHeaderEntity
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.feature.common.view.BrandButton
import com.weldaza.properrideshop.R
import app.datetime.DateFormatters
import datetime.dayShortMonthDateFormatter
import java.time.LocalDateTime

/** The appointment's session, staff, start time, notes and who it is for, with the book or cancel action. */
@Composable
fun AppointmentDetailView(
    modifier: Modifier = Modifier,
    appointment: State<AppointmentHeaderEntity?>,
    filters: State<String?>,
    dateCalendar: State<LocalDateTime>,
    notes: MutableLiveData<String>,
    availableStaffList: State<List<StaffEntity>>,
    availableStartTimes: State<List<LocalDateTime>>,
    currentStaffPosition: State<Int>,
    currentlyLoggedInUserName: String,
    isPastSession: Boolean,
    isBooked: Boolean,
    isRequestOnly: Boolean,
    showUserSelector: Boolean,
    enableEdit: Boolean,
    showNextAvailableButton: Boolean,
    onProceedAction: () -> Unit,
    onCancelAction: () -> Unit,
    onScheduleItemClick: () -> Unit,
    timeSelected: (LocalDateTime) -> Unit,
    onAvailableStaffSelected: () -> Unit,
) {
    val header = appointment.value
    // Until the header arrives only LoadingView is composed and the rest is skipped.
    if (header == null) {
        LoadingView()
        return
    }
    val scheduleItem = header.scheduleItem
    // One localized short-time formatter serves the chosen time and every dropdown entry.
    val timeFormatter = DateFormatters.getLocalizedShortTimeFormatter()
    // getOrNull tolerates a position outside the list, such as -1 or 3 with three staff, giving
    // null so the schedule item's staff name is used; with neither, the staff line is left out.
    val staff = availableStaffList.value.getOrNull(currentStaffPosition.value)
    val staffName = staff?.staffName ?: scheduleItem.staff?.name
    // Only a future session that is not booked is editable: isPastSession false and isBooked false
    // give true, and either true gives false.
    val editable = !isPastSession && !isBooked
    // Starts from an empty string until the LiveData has a value.
    val notesText = notes.observeAsState("").value

    // Scrolls vertically so long notes and many rows stay reachable.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        Text(
            text = scheduleItem.sessionType?.name.orEmpty(),
            style = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Bold, color = ThemeColors.headerColor)
        )
        staffName?.let {
            Text(
                text = stringResource(R.string.visit_with, it),
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.bodyColor)
            )
        }
        // Date line; the same dateCalendar also supplies the start time shown below.
        Text(
            text = dateCalendar.value.format(dayShortMonthDateFormatter),
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.body2.copy(color = ThemeColors.bodyColor)
        )
        Divider(modifier = Modifier.padding(vertical = 12.dp))

        DetailLabel(stringResource(R.string.appointment_start_time))
        // Menu open flag kept across recompositions of this composable.
        var showTimes by remember { mutableStateOf(false) }
        Box {
            // Tapping the time opens the menu only when editable.
            Text(
                text = dateCalendar.value.format(timeFormatter),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = editable) { showTimes = true }
                    .padding(vertical = 8.dp),
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.textColor)
            )
            // Lists availableStartTimes; picking one closes the menu before timeSelected runs, and
            // an empty list opens an empty menu.
            DropdownMenu(expanded = showTimes, onDismissRequest = { showTimes = false }) {
                availableStartTimes.value.forEach { time ->
                    DropdownMenuItem(onClick = {
                        showTimes = false
                        timeSelected(time)
                    }) {
                        Text(text = time.format(timeFormatter))
                    }
                }
            }
        }
        // Next available time is offered only when the caller asks for it and the appointment is
        // editable; the tap calls onAvailableStaffSelected.
        if (showNextAvailableButton && editable) {
            TextButton(onClick = onAvailableStaffSelected) {
                Text(text = stringResource(R.string.appointment_next_available_time))
            }
        }

        if (showUserSelector) {
            Divider(modifier = Modifier.padding(vertical = 12.dp))
            DetailLabel(
                stringResource(
                    when {
                        // isBooked is checked first, so a booked request-only appointment reads as
                        // booked.
                        isBooked -> R.string.booked_for_user
                        isRequestOnly -> R.string.requesting_for_user
                        else -> R.string.booking_for_user
                    }
                )
            )
            // The filters text replaces the signed-in user's name only when enableEdit is true and
            // the text is not blank; null, blank or a false enableEdit all show
            // currentlyLoggedInUserName.
            Text(
                text = filters.value?.takeIf { enableEdit && it.isNotBlank() } ?: currentlyLoggedInUserName,
                modifier = Modifier.padding(vertical = 8.dp),
                style = MaterialTheme.typography.body1.copy(color = ThemeColors.textColor)
            )
        }

        Divider(modifier = Modifier.padding(vertical = 12.dp))
        DetailLabel(stringResource(R.string.appointment_notes))
        // A blank note shows the placeholder in the dimmer body color; tapping calls
        // onScheduleItemClick only when editable.
        Text(
            text = notesText.ifBlank { stringResource(R.string.enter_notes_placeholder) },
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = editable, onClick = onScheduleItemClick)
                .padding(vertical = 8.dp),
            style = MaterialTheme.typography.body1.copy(
                color = if (notesText.isBlank()) ThemeColors.bodyColor else ThemeColors.textColor
            )
        )

        // Past sessions get no action button; a booked one offers cancel, otherwise the brand
        // button books or, when isRequestOnly, sends a request.
        if (!isPastSession) {
            if (isBooked) {
                TextButton(onClick = onCancelAction, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                    Text(text = stringResource(R.string.cancel_booking_button_text))
                }
            } else {
                BrandButton(onClick = onProceedAction, modifier = Modifier.fillMaxWidth().padding(top = 16.dp)) {
                    Text(
                        text = stringResource(if (isRequestOnly) R.string.appointment_request else R.string.action_book),
                        modifier = Modifier.padding(8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Caption-style section label in the body color.
 */
@Composable
private fun DetailLabel(text: String) {
    Text(
        text = text,
        style = MaterialTheme.typography.caption.copy(color = ThemeColors.bodyColor)
    )
}
