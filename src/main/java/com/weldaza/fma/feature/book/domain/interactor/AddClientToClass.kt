/*
 * Books the selected identity user into a class at the selected location, then clears GymService's
 * gyms. The site and user ids are resolved first, so a missing param or a missing userId throws
 * IllegalArgumentException before any booking call is made.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.booking.api.ClassBookingService
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import app.model2.SuspendInvoker
import params.AddClientRequest
import repository.GymService

class AddClientToClass(
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val classRepo: ClassBookingService,
    private val homeModuleRepo: GymService
) : SuspendInvoker<AddClientRequest, Unit> {

    override suspend fun invoke(param: AddClientRequest?) {
        val request = param ?: throw IllegalArgumentException("Missing param")
        val siteId = getSelectedLocationSubscriberId.asSuspending().toString()
        val userId = getSelectedIdentityUserId()?.value ?: throw IllegalArgumentException("Missing userId")

        classRepo.bookClass(
            siteId = siteId,
            userId = userId,
            classId = request.classId,
            isWaitlist = request.waitlist
        )

        // Clearing runs only after bookClass returns; if booking throws, the gyms are left as they
        // were.
        homeModuleRepo.clearGyms()
    }

}
