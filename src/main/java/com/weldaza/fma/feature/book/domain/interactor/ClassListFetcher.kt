/*
 * Returns the calendar entities from ClassService.fetchClasses unchanged; the parameter is never
 * read, so it can be invoked with null or Unit.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.model2.SuspendInvoker
import app.model2.UserCalendarEntity
import repository.ClassService

class ClassListFetcher(
    private val classRepositoryLegacy: ClassService
) : SuspendInvoker<Unit, List<UserCalendarEntity>> {
    override suspend fun invoke(param: Unit?): List<UserCalendarEntity> {
        return classRepositoryLegacy.fetchClasses()
    }
}
