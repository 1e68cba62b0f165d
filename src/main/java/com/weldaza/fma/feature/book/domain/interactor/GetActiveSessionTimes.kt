/*
 * Looks up the available times for a session type between the param's start and end dates, passing
 * them straight to SessionService.getAvailableTimes. A null param throws IllegalArgumentException.
 */
package com.weldaza.fma.feature.book.domain.interactor

import com.weldaza.fma.model.Time
import app.model2.SuspendInvoker
import repository.SessionService

class GetActiveSessionTimes(
    private val appointmentRepository: SessionService
) : SuspendInvoker<ActiveSessionTimesParam, List<Time>> {

    override suspend fun invoke(param: ActiveSessionTimesParam?): List<Time> {
        val request = param ?: throw IllegalArgumentException("Missing param")
        return appointmentRepository.getAvailableTimes(
            request.sessionTypeId,
            request.startDate,
            request.endDate
        )
    }

}
