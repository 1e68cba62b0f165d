/*
 * Reacts to a new visit state by refreshing the booking, minutes-to-start and in-progress values,
 * then republishes whether check-in is open. These AtomicReferences are shared with the
 * window-length closure, so each source recomputes from the latest values of both.
 */
package com.weldaza.fma.feature.home.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import com.weldaza.fma.feature.home.presentation.EnrollmentState
import com.weldaza.fma.feature.home.presentation.NextVisitState
import app.model2.VisitDateTime
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicReference

internal class NextVisitViewModelIsCheckInWindowActiveClosure1x2(
    private val isBooked: AtomicReference<Boolean?>,
    private val remainingTimeToStartInMinutes: AtomicReference<Int?>,
    private val isClassInProgress: AtomicReference<Boolean?>,
    private val thisApply: MediatorLiveData<Boolean>,
    private val checkInWindowInMinutes: AtomicReference<Int?>,

    ) : (NextVisitState) -> Unit by {
    isBooked.set(it.enrollmentState is EnrollmentState.Available)
    val dateTime = it.dateTime
    /**
     * A TBD time counts as 0 minutes. Otherwise the whole minutes are truncated toward zero and
     * turn negative once the start has passed: a start 90 seconds ago gives -1.
     */
    remainingTimeToStartInMinutes.set(
        when (dateTime) {
            is VisitDateTime.Tbd -> 0
            is VisitDateTime.StartDateTime -> ChronoUnit.MINUTES.between(
                ZonedDateTime.now(), dateTime.startDateTime
            ).toInt()
        }
    )
    /**
     * The clock is read again here, so it can differ slightly from the one used for the minutes
     * above; a class counts as in progress only strictly between its start and end.
     */
    val time = ZonedDateTime.now()
    isClassInProgress.set(
        when (dateTime) {
            is VisitDateTime.Tbd -> false
            is VisitDateTime.StartDateTime -> time.isAfter(dateTime.startDateTime) && time.isBefore(
                dateTime.endDateTime
            )
        }
    )
    thisApply.value = NextVisitViewModel.isCheckInWindowOpen(
        isBooked = isBooked,
        remainingTimeToStartInMinutes = remainingTimeToStartInMinutes,
        checkInWindowInMinutes = checkInWindowInMinutes,
        isClassInProgress = isClassInProgress,
    )
}
