/*
 * Stores the latest add-to-calendar flag, then recomputes the booking-success state from it and
 * the shared booked flag, so the update follows whichever source emitted last.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.fma.feature.book.BookingSuccessActionState
import java.util.concurrent.atomic.AtomicReference

internal class ClassHeaderViewModelBookingSuccessActionsClosure1x2(
    private val addCalendarEnabled: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<BookingSuccessActionState>,
    private val isBooked: AtomicReference<Boolean?>
) : (Boolean) -> Unit {
    override fun invoke(isCalendarEnabled: Boolean) {
        addCalendarEnabled.set(isCalendarEnabled)
        ClassHeaderViewModel.setBookingSuccessValue(thisApply, isBooked, addCalendarEnabled)
    }
}
