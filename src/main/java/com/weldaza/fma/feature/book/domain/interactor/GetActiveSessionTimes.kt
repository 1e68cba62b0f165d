package com.weldaza.fma.feature.book.domain.interactor

import com.weldaza.fma.model.Time
import app.model2.SuspendInvoker
import request.SessionTimesRequest
import repository.SessionService

class GetActiveSessionTimes(
    private val appointmentRepository: SessionService
) : SuspendInvoker<SessionTimesRequest, List<Time>> {

    override suspend fun invoke(param: SessionTimesRequest?): List<Time> {
        val request = param ?: throw IllegalArgumentException("Missing param")
        return appointmentRepository.getAvailableTimes(
            request.siteId,
            request.startDate,
            request.endDate
        )
    }

}
