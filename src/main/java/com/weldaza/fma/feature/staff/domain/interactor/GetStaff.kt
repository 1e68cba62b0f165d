/*
 * Fetches a single staff profile from the network source, using the staff id and site id carried
 * by the request.
 */
package com.weldaza.fma.feature.staff.domain.interactor

import app.model2.StaffEntity
import app.model2.SuspendInvoker
import repository.DataSource
import repository.StaffService
import request.StaffRequest

class GetStaff(
    private val staffRepository: StaffService
) : SuspendInvoker<StaffRequest, StaffEntity> {

    override suspend fun invoke(param: StaffRequest?): StaffEntity {
        // A null request throws IllegalArgumentException without a message, so the service is only
        // called when a request is present.
        return param?.let { staffState ->
            staffRepository.getStaffProfile(
                staffId = staffState.staffId,
                siteId = staffState.siteId,
                source = DataSource.NetworkSource
            )
        } ?: throw IllegalArgumentException()
    }

}
