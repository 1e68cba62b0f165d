// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import com.mindbodyonline.domain.apiModels.DateHours
import com.mindbodyonline.domain.apiModels.StaffAppointmentType
import com.weldaza.fma.model.Location

/**
 * Bookable appointment times at [location]: per staff id, the appointment types they give and,
 * per day, their bookable ranges; [activeTimes] are the start times ("HH:mm:ss") offered.
 */
data class AppointmentBookableTimes(
    val location: Location,
    val staffAppointmentTypes: Map<String, List<StaffAppointmentType>>?,
    val bookableTimeRanges: Map<String, Map<String, List<DateHours>>?>?,
    val activeTimes: List<String>?,
)
