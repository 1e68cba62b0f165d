/*
 * Builds the booking-confirmation sheet in two variants that share BookingSuccessSheetContent and
 * differ only in the buttons they pass to its slot. The shared content reads state.type to choose
 * the success icon, the title and the details view, then lays the buttons out right-aligned in the
 * order given. Both variants drop add-to-calendar when state.hideAddToCalendar is set.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.weldaza.fma.core.compose.theme.primary
import com.weldaza.fma.feature.book.BookingSuccessDialogType.AppointmentDialogType
import com.weldaza.fma.feature.book.BookingSuccessDialogType.ClassDialogType
import com.weldaza.fma.feature.book.BookingSuccessDialogType.ClassListDialogType
import com.weldaza.properrideshop.R

/** Bottom sheet confirming a booking, with "add to calendar" (unless hidden) and "dismiss". */
@Composable
fun bookingSuccessBottomSheet(
    state: BookingSuccessBottomSheetState,
    onAddToCalendarClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    BookingSuccessSheetContent(state) {
        if (!state.hideAddToCalendar) {
            SheetButton(R.string.add_to_calendar, onAddToCalendarClick)
        }
        SheetButton(R.string.dismiss, onDismiss)
    }
}

/** Bottom sheet confirming a class booking that can also be shared with a friend. */
@Composable
fun bookingSuccessBottomSheetDialog(
    state: BookingSuccessBottomSheetState,
    onShareClick: () -> Unit = {},
    onAddToCalendarClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    BookingSuccessSheetContent(state) {
        SheetButton(R.string.share, onShareClick)
        if (!state.hideAddToCalendar) {
            // In this variant adding to the calendar also calls onDismiss, whereas
            // bookingSuccessBottomSheet leaves closing to the caller after its add-to-calendar
            // click.
            SheetButton(R.string.add_to_calendar) {
                onAddToCalendarClick()
                onDismiss()
            }
        }
        SheetButton(R.string.dismiss, onDismiss)
    }
}

@Composable
private fun BookingSuccessSheetContent(
    state: BookingSuccessBottomSheetState,
    buttons: @Composable () -> Unit,
) {
    val type = state.type
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A class-list summary has no success icon; the appointment, single-class and null types
        // show the 48dp one.
        if (type !is ClassListDialogType) {
            CircleSuccessIcon(size = 48.dp)
        }
        Text(
            text = when (type) {
                is AppointmentDialogType -> stringResource(R.string.appointment_booked_exclamation)
                is ClassDialogType -> stringResource(R.string.class_booked_exclamation)
                is ClassListDialogType -> stringResource(R.string.booking_summary)
                // A null type gives an empty title and no details, yet the icon and buttons still
                // appear.
                null -> ""
            },
            style = MaterialTheme.typography.h6
        )
        // Appointments get the full details view with the first name, a single class only its
        // name, and a list a multi-booking view that uses the location's zone id.
        when (type) {
            is AppointmentDialogType -> AppointmentBookingDetailsView(
                modifier = Modifier.fillMaxWidth(),
                appointment = type.appointment,
                firstName = type.firstName
            )
            is ClassDialogType -> Text(text = type.classObj.name, style = MaterialTheme.typography.body1)
            is ClassListDialogType -> MultipleClassBookingDetailsView(
                list = type.list,
                locationZoneId = type.locationZoneId
            )
            null -> Unit
        }
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            buttons()
        }
    }
}

/**
 * label is a string resource id resolved during composition; the text uses the button typography
 * in the primary color.
 */
@Composable
private fun SheetButton(label: Int, onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(
            text = stringResource(label),
            style = MaterialTheme.typography.button.copy(color = primary())
        )
    }
}
