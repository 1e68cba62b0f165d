/*
 * Maps a class's bookability state to a booking-status chip value and stores it in a shared atomic
 * reference. It then passes that reference and the mediator to
 * ClassHeaderViewModel.setBookingStatusValue, which decides what gets published.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.fma.feature.book.BookableState
import java.util.concurrent.atomic.AtomicReference
import app.model2.BookingStatus
import app.model2.ClassEntity

internal class ClassHeaderViewModelBookingStatusChipClosure1x1(
    private val status: AtomicReference<BookableState?>,
    private val thisApply: MediatorLiveData<BookableState?>
) : (ClassEntity) -> Unit {
    override fun invoke(it: ClassEntity) {
        status.set(
            when (val bookingStatus = it.bookabilityState) {
                is BookingStatus.Booked -> {
                    // Checked-in bookings map to Loading and other bookings to Unavailable; any
                    // status other than Booked or Waitlisted stores null.
                    if (bookingStatus.checkedIn) BookableState.Loading else BookableState.Unavailable
                }
                is BookingStatus.Waitlisted -> BookableState.Waitlisted(bookingStatus.waitlistPosition)
                else -> null
            }
        )
        ClassHeaderViewModel.setBookingStatusValue(thisApply, status)
    }
}
