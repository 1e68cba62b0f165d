/*
 * Mediator callback for the class booking details. It records the sign-in window and republishes
 * the check-in value computed from that window and the booking, check-in, timing and started
 * references.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import settings.ClassBookingDetails

// Stores the sign-in window of the studio and recomputes whether the client can check in.
internal class ClassDetailViewModelCanCheckInClosure1x1(
    private val checkInWindow: AtomicReference<Int?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val isBooked: AtomicReference<Boolean?>,
    private val isCheckedIn: AtomicReference<Boolean?>,
    private val minutesUntilStart: AtomicReference<Int?>,
    private val hasStarted: AtomicReference<Boolean?>
) : (ClassBookingDetails) -> Unit {
    override fun invoke(details: ClassBookingDetails) {
        checkInWindow.set(details.classSignInWindow)
        // The argument order differs from the constructor's: check-in state first, then booking,
        // minutes, window and started.
        liveData.value = ClassDetailViewModel.computeCanCheckIn(
            isCheckedIn, isBooked, minutesUntilStart, checkInWindow, hasStarted
        )
    }
}
