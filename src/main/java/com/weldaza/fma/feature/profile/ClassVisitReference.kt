package com.weldaza.fma.feature.profile

/**
 * A previous class visit whose performance metrics are looked up at its location.
 */
internal data class ClassVisitReference(
    val locationId: Long,
    val appointmentId: Long,
)
