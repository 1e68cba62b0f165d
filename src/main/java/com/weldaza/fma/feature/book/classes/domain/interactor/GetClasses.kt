/*
 * Fetches classes for the selected site by combining the caller's filters with the currently
 * selected location and identity user, then handing everything to
 * ClassBookingService.fetchClasses. A site id of 0 ends the call early with an Error result, so
 * the service is never called.
 */
package com.weldaza.fma.feature.book.classes.domain.interactor

import app.booking.api.ClassBookingService
import app.classes.GetClassesParam
import app.model2.SuspendInvoker
import app.result.FetchClassesResult
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation

class GetClasses(
    private val classRepository: ClassBookingService,
    private val getSelectedLocation: GetSelectedLocation,
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
) : SuspendInvoker<GetClassesParam, FetchClassesResult> {

    override suspend operator fun invoke(param: GetClassesParam?): FetchClassesResult {
        // A missing param throws instead of returning an Error result.
        if (param == null) throw IllegalArgumentException("Missing param")
        val userId = getSelectedIdentityUserId()?.value
        val location = getSelectedLocation.fetchSelectedLocation()
        // A location id of 0 means no location, so it is sent as null and the request carries no
        // location filter.
        val locationId = if (location.locationId != 0L) location.locationId else null
        // The user id may be null, because the call continues even when no identity is selected.
        if (location.siteId == 0L) return FetchClassesResult.Error(
            message = "Invalid site id"
        )
        return classRepository.fetchClasses(
            siteId = location.siteId.toString(),
            locationId = locationId,
            userId = userId,
            programIds = param.programIds,
            startDate = param.startDate,
            endDate = param.endDate,
            includeRelatedPrograms = param.includeRelatedPrograms
        )
    }
}
