/*
 * A callback that ignores the dialog type it receives, even null, and always tells the fragment
 * the booking is confirmed.
 */
package com.weldaza.fma.feature.book

internal class ClassDetailFragmentShowBookingConfirmationClosure3x1x2(private val fragment: ClassDetailFragment) : (BookingSuccessDialogType?) -> Unit {

    fun onConfirmationDismissed(it: BookingSuccessDialogType?) {
        fragment.onBookingConfirmed()
    }

    override fun invoke(it: BookingSuccessDialogType?) {
        onConfirmationDismissed(it)
    }
}
