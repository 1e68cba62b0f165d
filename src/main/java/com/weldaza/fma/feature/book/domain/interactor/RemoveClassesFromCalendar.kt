/*
 * Passes the classes of a removal request to ClassService so they are removed from the calendar.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.model2.SuspendInvoker
import request.ClassRemovalRequest
import repository.ClassService

class RemoveClassesFromCalendar(
    private val classRepositoryLegacy: ClassService
) : SuspendInvoker<ClassRemovalRequest?, Unit> {
    override suspend fun invoke(param: ClassRemovalRequest?) {
        // A null request fails at once, before the service is called.
        if (param == null) throw IllegalArgumentException()
        classRepositoryLegacy.removeClassesFromCalendar(param.classes)
    }
}
