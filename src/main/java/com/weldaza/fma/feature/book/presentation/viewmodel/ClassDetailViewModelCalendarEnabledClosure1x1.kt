/*
 * Mediator callback for the class booking details. It records the calendar-reminders setting in
 * its reference and republishes the calendar-enabled value computed from that setting and the
 * enrollment flag.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import settings.ClassBookingDetails

// Stores whether the studio offers calendar reminders and recomputes whether the calendar is enabled.
internal class ClassDetailViewModelCalendarEnabledClosure1x1(
    private val settingsCalendarEnabled: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val enrollmentFlag: AtomicReference<Boolean?>
) : (ClassBookingDetails) -> Unit {
    override fun invoke(details: ClassBookingDetails) {
        settingsCalendarEnabled.set(details.calendarReminders)
        // The enrollment reference is passed as it stands and may still be null.
        liveData.value = ClassDetailViewModel.computeCalendarEnabled(settingsCalendarEnabled, enrollmentFlag)
    }
}
