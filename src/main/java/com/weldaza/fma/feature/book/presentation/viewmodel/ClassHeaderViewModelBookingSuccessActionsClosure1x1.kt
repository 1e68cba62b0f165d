/*
 * Records whether an emitted class is booked, then recomputes the booking-success action state
 * from that flag and the calendar flag, which a sibling closure over the same references updates.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.fma.feature.book.BookingSuccessActionState
import java.util.concurrent.atomic.AtomicReference
import app.model2.BookingStatus
import app.model2.ClassEntity

internal class ClassHeaderViewModelBookingSuccessActionsClosure1x1(
    private val isBooked: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<BookingSuccessActionState>,
    private val addCalendarEnabled: AtomicReference<Boolean?>
) : (ClassEntity) -> Unit {
    override fun invoke(it: ClassEntity) {
        // Any state that is not Booked, including Waitlisted, stores false.
        isBooked.set(it.bookabilityState is BookingStatus.Booked)
        ClassHeaderViewModel.setBookingSuccessValue(thisApply, isBooked, addCalendarEnabled)
    }
}
