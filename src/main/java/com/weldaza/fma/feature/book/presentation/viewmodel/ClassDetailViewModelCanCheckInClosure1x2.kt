/*
 * Mediator callback for the class itself. It derives booking, check-in, minutes-to-start and
 * in-progress values from the entity and stores each in its reference. It then republishes the
 * check-in value computed from them and the stored sign-in window.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import app.model2.BookingStatus
import app.model2.ClassEntity
import app.model2.VisitDateTime
import java.time.Duration
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicReference

// Stores the booking and timing of the class and recomputes whether the client can check in.
internal class ClassDetailViewModelCanCheckInClosure1x2(
    private val isCheckedIn: AtomicReference<Boolean?>,
    private val isBooked: AtomicReference<Boolean?>,
    private val minutesUntilStart: AtomicReference<Int?>,
    private val hasStarted: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val checkInWindow: AtomicReference<Int?>
) : (ClassEntity) -> Unit {
    override fun invoke(entity: ClassEntity) {
        // Only a Booked bookability state counts; any other state leaves both booking and check-in
        // false.
        val booked = entity.bookabilityState as? BookingStatus.Booked
        isBooked.set(booked != null)
        isCheckedIn.set(booked?.checkedIn == true)
        val dateTime = entity.dateTime
        // Minutes from now to the start, measured in the class's own zone and truncated: 89.5
        // minutes gives 89, and a start 10 minutes ago gives -10. Without a single start date-time
        // the value is -1.
        minutesUntilStart.set(
            if (dateTime is VisitDateTime.StartDateTime) {
                Duration.between(ZonedDateTime.now(dateTime.startDateTime.zone), dateTime.startDateTime).toMinutes().toInt()
            } else {
                -1
            }
        )
        // True only while the class is running, that is, started and not yet ended.
        hasStarted.set(entity.hasStarted() && !entity.hasEnded())
        liveData.value = ClassDetailViewModel.computeCanCheckIn(
            isCheckedIn, isBooked, minutesUntilStart, checkInWindow, hasStarted
        )
    }
}
