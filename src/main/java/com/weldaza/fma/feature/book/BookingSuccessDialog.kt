/*
 * Shows a booking confirmation dialog whose title, icon and body depend on the dialog type held in
 * a BookingSuccessViewModel. ComposeView.inflate wraps the dialog in AppTheme and sets it as the
 * view's content, and the dialog draws only while state.visible is true. Every way of closing it
 * calls the caller's callbacks first and then state.hide(), so the view model, not the composable,
 * owns visibility.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape

import com.weldaza.fma.core.compose.theme.AppTheme
import com.weldaza.fma.core.compose.theme.failure
import com.weldaza.fma.core.compose.theme.primary
import com.weldaza.fma.core.compose.theme.title
import com.weldaza.fma.feature.book.BookingSuccessDialogType.AppointmentDialogType
import com.weldaza.fma.feature.book.BookingSuccessDialogType.ClassDialogType
import com.weldaza.fma.feature.book.BookingSuccessDialogType.ClassListDialogType
import com.weldaza.properrideshop.R

@Composable
fun BookingSuccessDialog(
    state: BookingSuccessViewModel,
    onAddToCalendarClick: () -> Unit = {},
    onDismiss: (BookingSuccessDialogType?) -> Unit = {},
) {
    val dialogType = state.dialogType
    // The title is resolved once per composition from the type read above. A null type or any
    // other subtype gives an empty title.
    val title = when (dialogType) {
        is AppointmentDialogType -> stringResource(R.string.appointment_booked_exclamation)
        is ClassDialogType -> stringResource(R.string.class_booked_exclamation)
        is ClassListDialogType -> stringResource(R.string.booking_summary)
        else -> ""
    }
    // Order on click is calendar callback, then onDismiss with the type read at click time, then
    // hide. The callbacks therefore still see the current type before the state is hidden.
    val addToCalendarButton: @Composable () -> Unit = {
        TextButton(onClick = {
            onAddToCalendarClick()
            onDismiss(state.dialogType)
            state.hide()
        }) {
            Text(
                text = stringResource(R.string.add_to_calendar),
                style = MaterialTheme.typography.button.copy(color = primary())
            )
        }
    }
    // Unlike onDismissRequest below, this passes state.dialogType to onDismiss even when it is
    // null.
    val dismissButton: @Composable () -> Unit = {
        TextButton(onClick = {
            onDismiss(state.dialogType)
            state.hide()
        }) {
            Text(
                text = stringResource(R.string.dismiss),
                style = MaterialTheme.typography.button.copy(color = primary())
            )
        }
    }
    if (state.visible.value) {
        // When hideAddToCalendar is true, the plain dismiss button moves into the confirm slot and
        // the dismiss slot is null, so exactly one button shows. A back press or outside tap calls
        // onDismiss only for a non-null type but always hides.
        AlertDialog(
            onDismissRequest = {
                state.dialogType?.let { onDismiss(it) }
                state.hide()
            },
            confirmButton = if (!state.hideAddToCalendar) addToCalendarButton else dismissButton,
            modifier = Modifier.fillMaxWidth(),
            dismissButton = if (!state.hideAddToCalendar) dismissButton else null,
            icon = {
                val dialogType = state.dialogType
                if (dialogType !is ClassListDialogType) {
                    // The class-list summary shows no success icon; the other types get a 48dp
                    // check.
                    CircleSuccessIcon(size = 48.dp)
                }
            },
            title = {
                Text(
                    text = title,
                    style = MaterialTheme.typography.h6.copy(color = title())
                )
            },
            text = {
                val dialogType = state.dialogType
                when (dialogType) {
                    is AppointmentDialogType -> {
                        AppointmentBookingDetailsView(
                            modifier = Modifier.fillMaxWidth(),
                            appointment = dialogType.appointment,
                            firstName = dialogType.firstName
                        )
                    }

                    is ClassDialogType -> {
                        ClassBookingDetailsView(
                            modifier = Modifier.fillMaxWidth(),
                            classObj = dialogType.classObj,
                            firstName = dialogType.firstName
                        )
                    }

                    is ClassListDialogType -> {
                        // The list view gets the location zone along with the bookings, while the
                        // single-booking views get the user's first name instead.
                        MultipleClassBookingDetailsView(
                            list = dialogType.list,
                            locationZoneId = dialogType.locationZoneId
                        )
                    }

                    else -> {
                    }
                }
            },
            containerColor = MaterialTheme.colors.surface
        )
    }
}

/**
 * Unlike the success icon, this is a single tinted icon with no backing disc; a null
 * contentDescription marks it as decorative for accessibility.
 */
@Composable
fun CircleFailedIcon(size: Dp) {
    Icon(
        painter = painterResource(R.drawable.ic_do_not_disturb),
        contentDescription = null,
        modifier = Modifier.size(size),
        tint = failure()
    )
}

@Composable
fun CircleSuccessIcon(modifier: Modifier = Modifier, size: Dp) {
    // The outer Box sizes to its largest child, the icon, so the smaller disc is centred under it.
    // For size 48dp, a 40dp filled circle sits behind a 48dp check icon and fills its interior.
    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        Box(
            Modifier
                .size(size - 8.dp)
                .clip(CircleShape)
                .align(Alignment.Center)
                .background(MaterialTheme.colors.onSecondary)
        )
        // Declared after the disc so it is drawn on top of it.
        Icon(
            painter = painterResource(R.drawable.ic_circle_check), contentDescription = null,
            modifier = Modifier.size(size),
            tint = MaterialTheme.colors.secondary
        )
    }
}

/**
 * Each call replaces the view's whole content through setContent. Showing the dialog afterwards
 * happens through the shared state's visible flag, not through this function.
 */
fun ComposeView.inflate(
    state: BookingSuccessViewModel,
    onAddToCalendarClick: () -> Unit,
    onDismiss: (BookingSuccessDialogType?) -> Unit
) {
    this.setContent {
        AppTheme {
            BookingSuccessDialog(
                state = state,
                onAddToCalendarClick = onAddToCalendarClick,
                onDismiss = onDismiss
            )
        }
    }
}
