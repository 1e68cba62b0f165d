// Stands in for Mindbody's domain model library (com.mindbodyonline.domain), written from this app's callers.
package com.mindbodyonline.domain.comparator

import com.mindbodyonline.domain.ClassTypeObject

object ClassObjectOrderHelper {
    /** Orders classes by start, then end, then name. */
    @JvmStatic
    fun getClassDateTimeComparator(): Comparator<ClassTypeObject> =
        compareBy<ClassTypeObject> { it.startDateTime }.thenBy { it.endDateTime }.thenBy { it.name }
}
