/*
 * Asks the session service whether the appointment's visit is bookable for the selected user and
 * site, clears cached gyms on a true answer, and emits that answer once. All lookups run inside
 * the cold flow, so nothing happens until it is collected.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model2.UseCase
import params.CancelAppointmentParam
import repository.SessionService
import repository.GymService

class CancelAppointmentFlow(
    private val appointmentRepository: SessionService,
    private val homeModuleRepo: GymService,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo,
    private val getSiteId: GetSelectedLocationSubscriberId
) : UseCase<CancelAppointmentParam, Boolean> {
    override operator fun invoke(param: CancelAppointmentParam?): Flow<Boolean> {
        // Throws at invoke time, before any flow is built, when param is null.
        requireNotNull(param) { "Missing param" }
        return flow {
            // Selected identity info may be null; turning that into an id is left to
            // IdentityUserId.from.
            val mUserId = IdentityUserId.from(getSelectedUserIdentityInfo()?.id)
            // falls back to the selected location when the param carries no site
            val siteId = param.siteId ?: getSiteId.asSuspending().toString()
            val mResult = appointmentRepository.isVisitBookable(
                siteId = siteId,
                visitId = param.appointmentId.toString(),
                userId = mUserId.value
            )
            // A false result skips the cache clear but is still emitted.
            if (mResult) {
                homeModuleRepo.clearGyms()
            }
            emit(mResult)
        }
    }
}
