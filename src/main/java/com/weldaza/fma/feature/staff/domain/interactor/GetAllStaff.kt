/*
 * Loads one page of staff for the currently selected site. It first resolves the selected
 * location, then asks the staff service for that site's staff with a page size of 100.
 */
package com.weldaza.fma.feature.staff.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import app.model2.SuspendInvoker
import repository.StaffService
import staffstate.StaffState

class GetAllStaff(
    private val staffRepository: StaffService,
    private val getSelectedLocation: GetSelectedLocation,
) : SuspendInvoker<Unit, StaffState> {

    /**
     * The param is ignored, so null and Unit behave the same. Any exception from the location
     * lookup or the service reaches the caller.
     */
    override suspend fun invoke(param: Unit?): StaffState {
        val site = getSelectedLocation.asSuspending()
        return staffRepository.getStaffPage(site.siteId.toString(), pageSize = MAX_PAGE_SIZE)
    }

    private companion object {
        private const val MAX_PAGE_SIZE = 100
    }
}
