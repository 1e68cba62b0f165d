/*
 * Fetches one class by class id and location id through a suspending service call, returning a
 * non-null entity or throwing.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.model2.ClassEntity
import app.model2.SuspendInvoker
import params.ClassDetailsParams
import repository.ClassService

class GetClassDetails(
    private val classRepositoryLegacy: ClassService,
) : SuspendInvoker<ClassDetailsParams, ClassEntity> {

    override suspend fun invoke(param: ClassDetailsParams?): ClassEntity {
        param ?: throw IllegalArgumentException()

        // The location id is sent as the subscriber id, and a null result becomes
        // IllegalArgumentException.
        return classRepositoryLegacy
            .fetchClassDetailsSuspend(classId = param.classId, subscriberId = param.locationId)
            ?: throw IllegalArgumentException()
    }
}
