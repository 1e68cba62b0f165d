// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain

enum class ProgramType(val value: String) {
    CLASS("Class"),
    ENROLLMENT("Enrollment"),
    APPOINTMENT("Appointment"),
    OTHER("Other");

    companion object {
        /** Reads the program type sent by the API ("Class", "enrollment", ...); unknown values are [OTHER]. */
        @JvmStatic
        fun fromString(value: String?): ProgramType =
            values().firstOrNull { it.value.equals(value?.trim(), ignoreCase = true) || it.name.equals(value?.trim(), ignoreCase = true) }
                ?: OTHER
    }
}
