// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

import java.io.Serializable
import java.util.Date

/** One run of an enrollment, from [startDate] to [endDate]. */
data class EnrollmentSchedule(
    val id: String,
    val startDate: Date?,
    val endDate: Date?,
    val isActive: Boolean,
) : Serializable
