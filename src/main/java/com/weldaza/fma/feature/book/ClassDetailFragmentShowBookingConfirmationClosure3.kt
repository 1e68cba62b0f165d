/*
 * Wraps the booking confirmation content in AppTheme, so the success dialog and everything it
 * draws pick up the app's theme.
 */
package com.weldaza.fma.feature.book

import androidx.compose.runtime.Composable
import com.weldaza.fma.core.compose.theme.AppTheme

internal class ClassDetailFragmentShowBookingConfirmationClosure3(
    private val confirmationDialogState: BookingSuccessViewModel,
    private val fragment: ClassDetailFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppTheme {
            // A fresh content object is built on each recomposition and invoked at once by the
            // trailing call.
            BookingConfirmationContent(
                confirmationDialogState = confirmationDialogState,
                fragment = fragment
            )()
        }
    }
}
