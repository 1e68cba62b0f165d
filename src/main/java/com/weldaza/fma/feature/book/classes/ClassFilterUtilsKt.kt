package com.weldaza.fma.feature.book.classes

import app.model2.ClassEntity
import com.weldaza.fma.util.startOfWeek
import java.time.LocalDate

/** returns a list of size 7 indicating whether each day of the week
 * has any classes
 */
fun Map<LocalDate, List<ClassEntity>?>.hasClassesForWeek(
    date: LocalDate
): List<Boolean> {
    // Walks seven consecutive days forward from the week start.
    var firstDay = date.startOfWeek()
    val canMoveForward = mutableListOf<Boolean>()
    for (day in 1..7) {
        // A missing date, a null list and an empty list all count as no classes.
        val currCanMove = this[firstDay]?.isNotEmpty() == true
        canMoveForward.add(currCanMove)
        firstDay = firstDay.plusDays(1)
    }
    return canMoveForward
}

/**
 * Determines if the class is still available, i.e. has neither started nor ended
 */
fun ClassEntity.isAvailableClass(): Boolean {
    return !hasStarted() && !hasEnded()
}
