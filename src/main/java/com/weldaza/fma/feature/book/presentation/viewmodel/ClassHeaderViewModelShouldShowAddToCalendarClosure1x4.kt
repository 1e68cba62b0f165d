/*
 * Stores the latest calendar-enabled flag in the shared reference and sets the mediator to
 * computeAddToCalendarVisible over all five flags. A calendar setting change alone can therefore
 * show or hide the option without a new class or booking emission.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference

internal class ClassHeaderViewModelShouldShowAddToCalendarClosure1x4(
    private val addCalendarEnabled: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val classBooked: AtomicReference<Boolean?>,
    private val isEnrollment: AtomicReference<Boolean?>,
    private val classBooking: AtomicReference<Boolean?>,
    private val enrollmentBooking: AtomicReference<Boolean?>
) : (Boolean) -> Unit {
    override fun invoke(isCalendarEnabled: Boolean) {
        addCalendarEnabled.set(isCalendarEnabled)
        thisApply.value = ClassHeaderViewModel.computeAddToCalendarVisible(classBooked, isEnrollment, classBooking, enrollmentBooking, addCalendarEnabled)
    }
}
