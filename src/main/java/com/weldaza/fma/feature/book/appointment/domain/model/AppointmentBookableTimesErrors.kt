/*
 * Known bookable times errors, each carrying a string used for matching.
 */
package com.weldaza.fma.feature.book.appointment.domain.model

enum class AppointmentBookableTimesErrors(val stringToMatch: String) {
    ONLY_FOR_MEMBERS("only for members");
}
