/*
 * Stores a new list of possible start times, then recomputes the available start times from it and
 * the stored schedule-item start time.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicReference
import net.time4j.PlainTime

internal class AppointmentDetailViewModelAvailableStartTimesClosure1x2(
    private val possibleStartTimes: AtomicReference<List<PlainTime>?>,
    private val availableStartTimes: MediatorLiveData<List<LocalDateTime>>,
    private val scheduleItemStartTime: AtomicReference<LocalDateTime?>,
    private val viewModel: AppointmentDetailViewModel
) : (List<PlainTime>) -> Unit {

    override fun invoke(possibleTimes: List<PlainTime>) {
        // Set first, because updateAvailableStartTimes reads the reference, not the parameter, so
        // it would otherwise use the previous list.
        possibleStartTimes.set(possibleTimes)
        AppointmentDetailViewModel.updateAvailableStartTimes(
            availableStartTimes,
            scheduleItemStartTime,
            possibleStartTimes,
            viewModel
        )
    }
}
