package com.weldaza.fma.feature.book

import androidx.compose.runtime.Composable

internal class BookingConfirmationContent(
    private val confirmationDialogState: BookingSuccessViewModel,
    private val fragment: ClassDetailFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        BookingSuccessDialog(
            confirmationDialogState = confirmationDialogState,
            onConfirmAction = ClassDetailFragmentShowBookingConfirmationClosure3x1x1(fragment),
            onEventDetailsAction = ClassDetailFragmentShowBookingConfirmationClosure3x1x2(fragment)
        )
    }
}
