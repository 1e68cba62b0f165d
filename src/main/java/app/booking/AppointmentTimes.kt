package app.booking

import java.time.LocalDateTime

/**
 * Represents the available times and the selected start time for an appointment.
 *
 * @property availableTimes List of available start times for the appointment.
 * @property selectedStartTime The selected start time.
 */
data class AppointmentTimes(
    val availableTimes: List<LocalDateTime>,
    val selectedStartTime: LocalDateTime,
)
