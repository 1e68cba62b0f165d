/*
 * Asks SessionService.isVisitBookable about an appointment for the current identity user and
 * returns that Boolean wrapped in Result2. The site id comes from the param, or else from the
 * selected location, and IdentityUserId.orEmpty supplies the user id. A true answer also clears
 * GymService's gyms.
 */
package com.weldaza.fma.feature.book.domain.interactor

import com.weldaza.fma.core.functional.Result2
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import app.model2.SuspendInvoker
import params.CancelAppointmentParam
import repository.GymService
import repository.SessionService

class CancelAppointment(
    private val appointmentRepository: SessionService,
    private val homeModuleRepo: GymService,
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val getSiteId: GetSelectedLocationSubscriberId
) : SuspendInvoker<CancelAppointmentParam, Result2<Boolean>> {

    override suspend fun invoke(param: CancelAppointmentParam?): Result2<Boolean> {
        // A null param throws outside the try, so it propagates as an exception instead of
        // becoming Result2.failure.
        val request = param ?: throw IllegalArgumentException("Missing param")
        return try {
            val siteId = request.siteId ?: getSiteId.asSuspending().toString()
            val appointmentIdString = request.appointmentId.toString()
            val identityUserId = IdentityUserId.orEmpty(getSelectedIdentityUserId()).value

            val cancelled = appointmentRepository.isVisitBookable(
                siteId,
                appointmentIdString,
                identityUserId
            )
            if (cancelled) {
                homeModuleRepo.clearGyms()
            }
            Result2.success(cancelled)
        } catch (ex: Exception) {
            Result2.failure(ex)
        }
    }

}
