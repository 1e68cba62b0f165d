/*
 * Handles the result from the booking-success dialog: it first leaves the detail screen by popping
 * the back stack or finishing the activity, then adds the appointment to the calendar only for an
 * appointment result.
 */
package com.weldaza.fma.feature.book

import androidx.navigation.fragment.findNavController

import com.weldaza.fma.feature.common.navigation.popBackStackOrFinish

internal class AppointmentResultHandler(private val fragment: AppointmentDetailFragment) : (BookingSuccessDialogType?) -> Unit {
    override fun invoke(it: BookingSuccessDialogType?) {
        fragment.findNavController().popBackStackOrFinish(fragment.requireActivity())
        (it as? BookingSuccessDialogType.AppointmentDialogType)?.let { dialogType -> fragment.addToCalendar(dialogType.appointment) }
    }
}
