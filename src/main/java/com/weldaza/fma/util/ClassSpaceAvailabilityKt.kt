/*
 * Both checks decide whether class capacity is shown: each needs a settings flag and treats a
 * known capacity of 0 as no space.
 */
package com.weldaza.fma.util

import settings.ClassBookingDetails
import app.model2.ClassEntity
import com.weldaza.fma.core.data.remote.model.GymSettings
import com.mindbodyonline.domain.ClassTypeObject

fun ClassTypeObject?.isSpaceInClassAvailable(settings: GymSettings?): Boolean {
    return settings?.spaceInClassAvailable?.let {
        // A null receiver counts as available, e.g. flag true with capacity 5 gives true, with
        // capacity 0 false, and null settings false.
        it && (this == null || capacity != 0)
    } ?: false
}

fun ClassEntity?.hasSpaceAvailable(settings: ClassBookingDetails?): Boolean {
    return settings?.showClassCapacity == true && (this == null || capacity != 0)
}
