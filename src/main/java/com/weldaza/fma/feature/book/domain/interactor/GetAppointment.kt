/*
 * Fetches one appointment from SessionService.getVisit for the selected location and the current
 * identity user, taking the appointment id as a Long param. The ids are converted to strings
 * before the call.
 */
package com.weldaza.fma.feature.book.domain.interactor

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import app.model2.BookingResult
import app.model2.SuspendInvoker
import repository.SessionService

class GetAppointment(
    private val appointmentRepository: SessionService,
    private val getSiteId: GetSelectedLocationSubscriberId,
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
) : SuspendInvoker<Long, BookingResult> {

    override suspend fun invoke(param: Long?): BookingResult {
        val appointmentIdValue = param ?: throw IllegalArgumentException("Missing param")
        val siteId = getSiteId.asSuspending().toString()
        val appointmentId = appointmentIdValue.toString()
        // A missing selected user does not throw here, because IdentityUserId.orEmpty supplies an
        // IdentityUserId in its place.
        val userId = IdentityUserId.orEmpty(getSelectedIdentityUserId()).value
        return appointmentRepository.getVisit(siteId, appointmentId, userId)
    }

}
