package com.weldaza.fma.feature.book.domain.interactor

import app.booking.api.ClassBookingService
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import app.model2.SuspendInvoker
import request.AddClientRequest
import repository.GymService

class AddClientToClass(
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val classRepo: ClassBookingService,
    private val homeModuleRepo: GymService
) : SuspendInvoker<AddClientRequest, Unit> {

    override suspend fun invoke(param: AddClientRequest?) {
        val request = param ?: throw IllegalArgumentException("Missing param")
        val siteId = getSelectedLocationSubscriberId().siteId
        val userId = getSelectedIdentityUserId()?.value ?: throw IllegalArgumentException("Missing userId")

        classRepo.addClientToClass(
            siteId = siteId,
            userId = userId,
            classId = request.classId,
            waitlist = request.waitlist
        )

        homeModuleRepo.clearGyms()
    }

}
