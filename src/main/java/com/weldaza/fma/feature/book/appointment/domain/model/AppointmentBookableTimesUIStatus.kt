/*
 * States of the appointment bookable-times screen: loading, refreshing, an error with an optional
 * message, or the schedule items to display.
 */
package com.weldaza.fma.feature.book.appointment.domain.model

import com.weldaza.fma.model.ScheduleItem

sealed class AppointmentBookableTimesUIStatus {
    object Loading : AppointmentBookableTimesUIStatus()
    object Refreshing : AppointmentBookableTimesUIStatus()
    class Error(val message: String?) : AppointmentBookableTimesUIStatus()
    class ReadyToDisplay(val scheduleItems: List<ScheduleItem>) : AppointmentBookableTimesUIStatus()
}
