/*
 * Review categories with fixed numeric ids, plus conversion from an id back to its category.
 */
package com.weldaza.fma.core.domain

enum class ReviewTypeEntity(val reviewTypeId: Int) {
    CLASS(1),
    APPOINTMENT(2),
    LOCATION(3),
    STAFF(4),
    WORKSHOP(5),
    ENROLLMENT(6);

    companion object {
        /**
         * Unmatched ids such as 0 or 7 fall back to CLASS, so fromId never throws.
         */
        fun fromId(id: Int) = when (id) {
            APPOINTMENT.reviewTypeId -> APPOINTMENT
            LOCATION.reviewTypeId -> LOCATION
            STAFF.reviewTypeId -> STAFF
            WORKSHOP.reviewTypeId -> WORKSHOP
            ENROLLMENT.reviewTypeId -> ENROLLMENT
            else -> CLASS
        }
    }
}
