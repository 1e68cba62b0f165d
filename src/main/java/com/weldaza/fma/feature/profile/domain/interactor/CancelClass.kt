/*
 * Cancels a class booking for the selected identity user, clears cached gyms, then emits true
 * once; failures surface as exceptions during collection, never as false.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.booking.api.ClassBookingService
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model2.UseCase
import params.CancelClassParam
import repository.GymService

class CancelClass(
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val classRepo: ClassBookingService,
    private val homeModuleRepo: GymService,
) : UseCase<CancelClassParam, Boolean> {
    override operator fun invoke(param: CancelClassParam?): Flow<Boolean> {
        requireNotNull(param) { "Missing param" }
        return flow {
            val userId = getSelectedIdentityUserId()?.value ?: ""
            // A null user id becomes an empty string and fails here when collected, before any
            // repository call.
            require(userId.isNotEmpty()) { "Missing userId" }
            classRepo.cancelBooking(
                param.siteId,
                userId,
                param.visitId.toString(),
                isWaitlist = param.isWaitlist
            )
            homeModuleRepo.clearGyms()
            // Reached only if cancelBooking returned without throwing.
            emit(true)
        }
    }
}
