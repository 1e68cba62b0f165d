package args

import java.util.Date

/** The session, staff member, time range and notes of an appointment to book. */
data class StaffDetailArgs(
    val sessionTypeId: String,
    val staffId: String,
    val startDateTime: Date,
    val endDateTime: Date,
    val notes: String,
    val locationId: String? = null
)
