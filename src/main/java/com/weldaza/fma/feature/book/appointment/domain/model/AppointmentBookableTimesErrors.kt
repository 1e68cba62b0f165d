package com.weldaza.fma.feature.book.appointment.domain.model

enum class AppointmentBookableTimesErrors(private val stringToMatch: String) {
    ONLY_FOR_MEMBERS("only for members");

    fun getStringToMatch() = stringToMatch
}
