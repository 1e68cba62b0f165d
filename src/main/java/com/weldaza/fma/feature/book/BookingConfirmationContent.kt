/*
 * Shows the booking success dialog as a composable function object, feeding it the dialog state
 * and routing the calendar and dismiss actions back to the fragment.
 */
package com.weldaza.fma.feature.book

import androidx.compose.runtime.Composable

internal class BookingConfirmationContent(
    private val confirmationDialogState: BookingSuccessViewModel,
    private val fragment: ClassDetailFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BookingSuccessDialog(
            state = confirmationDialogState,
            onAddToCalendarClick = fragment::onAddToCalendar,
            onDismiss = ClassDetailFragmentShowBookingConfirmationClosure3x1x2(fragment)
        )
    }
}
