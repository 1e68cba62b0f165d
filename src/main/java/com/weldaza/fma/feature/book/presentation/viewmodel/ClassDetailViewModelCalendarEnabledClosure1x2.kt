/*
 * Mediator callback for the enrollment flag. It records the flag and republishes the
 * calendar-enabled value computed from it and the stored calendar setting.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference

// Stores the enrollment flag and recomputes whether the calendar is enabled.
internal class ClassDetailViewModelCalendarEnabledClosure1x2(
    private val enrollmentFlag: AtomicReference<Boolean?>,
    private val liveData: MediatorLiveData<Boolean>,
    private val settingsCalendarEnabled: AtomicReference<Boolean?>
) : (Boolean) -> Unit {
    override fun invoke(flag: Boolean) {
        enrollmentFlag.set(flag)
        liveData.value = ClassDetailViewModel.computeCalendarEnabled(settingsCalendarEnabled, enrollmentFlag)
    }
}
