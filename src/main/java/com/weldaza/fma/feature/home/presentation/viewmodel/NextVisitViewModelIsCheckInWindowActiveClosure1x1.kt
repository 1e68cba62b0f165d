/*
 * Reacts to a new check-in window length by storing it in the shared reference. It then recomputes
 * whether check-in is open from all four shared values and publishes the result to the mediator.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.util.concurrent.atomic.AtomicReference

internal class NextVisitViewModelIsCheckInWindowActiveClosure1x1(
    private val checkInWindowInMinutes: AtomicReference<Int?>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val isBooked: AtomicReference<Boolean?>,
    private val remainingTimeToStartInMinutes: AtomicReference<Int?>,
    private val isClassInProgress: AtomicReference<Boolean?>,
) : (Int) -> Unit by { checkInWindow ->
    checkInWindowInMinutes.set(checkInWindow)
    /**
     * The set above has to run first so that this recomputation reads the new window length.
     */
    thisApply.value = NextVisitViewModel.isCheckInWindowOpen(
        isBooked = isBooked,
        remainingTimeToStartInMinutes = remainingTimeToStartInMinutes,
        checkInWindowInMinutes = checkInWindowInMinutes,
        isClassInProgress = isClassInProgress,
    )
}
