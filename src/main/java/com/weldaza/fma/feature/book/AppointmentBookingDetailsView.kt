/*
 * Shows the confirmation line after an appointment is booked, naming the person when a first name
 * is given, in body text with the theme's text color.
 */
package com.weldaza.fma.feature.book

import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.weldaza.fma.core.compose.theme.ThemeColors
import com.weldaza.fma.model.Appointment
import com.weldaza.properrideshop.R

@Composable
fun AppointmentBookingDetailsView(
    modifier: Modifier = Modifier,
    appointment: Appointment,
    firstName: String? = null
) {
    // A missing session type becomes an empty string, so the message still formats with a blank
    // where the type goes.
    val sessionTypeName = appointment.sessionType?.name ?: ""
    // A null first name, the default, selects the generic message.
    val label = if (firstName == null) {
        stringResource(R.string.appointment_book_success, sessionTypeName)
    } else {
        stringResource(R.string.appointment_for_user_book_success, firstName, sessionTypeName)
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        Text(
            text = label,
            style = MaterialTheme.typography.body2.copy(
                color = ThemeColors.textColor()
            )
        )
    }
}
