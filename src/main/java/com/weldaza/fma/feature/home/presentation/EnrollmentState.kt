/*
 * Lists the enrollment outcomes a visit can show; only Waitlisted carries data, its waitlist id
 * and queue position.
 */
package com.weldaza.fma.feature.home.presentation

sealed class EnrollmentState {

    object Available : EnrollmentState()

    object Enrolled : EnrollmentState()

    object Full : EnrollmentState()

    object Closed : EnrollmentState()

    data class Waitlisted(
        val waitlistId: Long,
        val waitlistPosition: Int,
    ) : EnrollmentState()
}
