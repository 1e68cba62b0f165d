/*
 * Stores an appointment's schedule-item start time, then recomputes the available start times from
 * that time and the stored possible times.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import androidx.lifecycle.MediatorLiveData
import appointment.AppointmentHeaderEntity as AppointmentItem
import java.time.LocalDateTime
import java.util.concurrent.atomic.AtomicReference
import net.time4j.PlainTime

/**
 * Each input is held in an AtomicReference so the recompute reads its latest stored value.
 */
internal class AppointmentDetailViewModelAvailableStartTimesClosure1x1(
    private val scheduleItemStartTime: AtomicReference<LocalDateTime?>,
    private val availableStartTimes: MediatorLiveData<List<LocalDateTime>>,
    private val possibleStartTimes: AtomicReference<List<PlainTime>?>,
    private val viewModel: AppointmentDetailViewModel
) : (AppointmentItem) -> Unit {

    override fun invoke(appointmentItem: AppointmentItem) {
        // Must be set before the recompute, which reads this reference and would otherwise use the
        // previous start time.
        scheduleItemStartTime.set(appointmentItem.scheduleItem.localStartDateTime)
        AppointmentDetailViewModel.updateAvailableStartTimes(
            availableStartTimes,
            scheduleItemStartTime,
            possibleStartTimes,
            viewModel
        )
    }
}
