/*
 * Stores the latest enrollment flag in the shared reference and recomputes add-to-calendar
 * visibility from all five flags. The other flags keep whatever their own closures last wrote, or
 * null if those closures have not run yet.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference

internal class ClassHeaderViewModelShouldShowAddToCalendarClosure1x2(
    private val isEnrollment: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val classBooked: AtomicReference<Boolean?>,
    private val classBooking: AtomicReference<Boolean?>,
    private val enrollmentBooking: AtomicReference<Boolean?>,
    private val addCalendarEnabled: AtomicReference<Boolean?>
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        isEnrollment.set(it)
        thisApply.value = ClassHeaderViewModel.computeAddToCalendarVisible(classBooked, isEnrollment, classBooking, enrollmentBooking, addCalendarEnabled)
    }
}
