/*
 * Copies the class and enrollment booking flags from the booking details into the shared
 * references, then recomputes add-to-calendar visibility.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import settings.ClassBookingDetails

internal class ClassHeaderViewModelShouldShowAddToCalendarClosure1x3(
    private val classBooking: AtomicReference<Boolean?>,
    private val enrollmentBooking: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val classBooked: AtomicReference<Boolean?>,
    private val isEnrollment: AtomicReference<Boolean?>,
    private val addCalendarEnabled: AtomicReference<Boolean?>
) : (ClassBookingDetails) -> Unit {
    override fun invoke(p1: ClassBookingDetails) {
        classBooking.set(p1.classBooking)
        enrollmentBooking.set(p1.enrollmentBooking)
        // Both flags are written before the recompute, so the visibility value reflects both
        // values from this emission together.
        thisApply.value = ClassHeaderViewModel.computeAddToCalendarVisible(classBooked, isEnrollment, classBooking, enrollmentBooking, addCalendarEnabled)
    }
}
