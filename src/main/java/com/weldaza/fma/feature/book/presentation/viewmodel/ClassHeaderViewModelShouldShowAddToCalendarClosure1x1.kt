/*
 * One of four closures sharing five atomic flags that feed computeAddToCalendarVisible. Each
 * stores its own input and recomputes the mediator's visibility value, so the result reflects the
 * latest value from every source; flags not yet written are still null.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference
import app.model2.BookingStatus
import app.model2.ClassEntity

internal class ClassHeaderViewModelShouldShowAddToCalendarClosure1x1(
    private val classBooked: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val isEnrollment: AtomicReference<Boolean?>,
    private val classBooking: AtomicReference<Boolean?>,
    private val enrollmentBooking: AtomicReference<Boolean?>,
    private val addCalendarEnabled: AtomicReference<Boolean?>
) : (ClassEntity?) -> Unit {
    override fun invoke(it: ClassEntity?) {
        // A null class counts as not booked and stores false rather than null.
        classBooked.set(it?.bookabilityState is BookingStatus.Booked)
        thisApply.value = ClassHeaderViewModel.computeAddToCalendarVisible(classBooked, isEnrollment, classBooking, enrollmentBooking, addCalendarEnabled)
    }
}
