package com.weldaza.fma.feature.home.presentation.viewmodel

/** Opens the details of a home card's visit: a class, an enrollment or an appointment. */
sealed class ClassAction {
    data class ReserveSpot(val classInstanceId: Long, val siteId: Long) : ClassAction()
    data class Enroll(val classInstanceId: Long, val siteId: Long) : ClassAction()
    data class Appointment(val visitId: Long, val siteId: Long) : ClassAction()
}
