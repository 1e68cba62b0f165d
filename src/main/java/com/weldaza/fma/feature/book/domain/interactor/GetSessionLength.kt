/*
 * Looks up the staff session count for a session type and staff member at the selected location.
 * It returns 0 for null parameters, a null result or any exception.
 */
package com.weldaza.fma.feature.book.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import app.model2.SuspendInvoker
import params.SessionLengthParams
import repository.SessionService

class GetSessionLength(
    private val appointmentRepository: SessionService,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
) : SuspendInvoker<SessionLengthParams, Int> {

    override suspend fun invoke(param: SessionLengthParams?): Int {
        param ?: return 0

        return try {
            val sessionTypeId = param.sessionTypeId
            val staffId = param.staffId
            // The selected location's subscriber id is awaited, then passed to the service as a
            // string.
            val subscriberId = getSelectedLocationSubscriberId.asSuspending().toString()

            appointmentRepository.getStaffSessionCount(
                sessionTypeId,
                staffId,
                subscriberId,
            ) ?: 0
        } catch (e: Exception) {
            0
        }
    }
}
