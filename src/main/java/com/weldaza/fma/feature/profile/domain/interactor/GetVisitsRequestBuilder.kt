/*
 * Builds the query parameters for a page of the selected identity user's visits, or returns null
 * when no identity user is selected. The direction sets the time window and the sort order. For
 * past visits, a location setting can narrow the results to signed-in visits. Paging falls back to
 * page 1 with 7 items.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.data.remote.service.params.ClassVisitStatus
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.LocationInteractor
import com.weldaza.fma.feature.profile.domain.VisitEntityDirection
import app.model2.SuspendInvoker
import app.counter.GetOwnerId
import params.GetVisitsParam
import request.UserVisitsParams
import java.time.ZoneOffset
import java.time.ZonedDateTime

class GetVisitsRequestBuilder(
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val getOwnerId: GetOwnerId,
    private val getWapGlobalSettings: LocationInteractor,
) : SuspendInvoker<GetVisitsParam?, UserVisitsParams?> {
    override suspend fun invoke(param: GetVisitsParam?): UserVisitsParams? {
        val selectedIdentityId = getSelectedIdentityUserId() ?: return null
        // Only a PREVIOUS request fetches the location settings. For any other direction, or a
        // null param, no check-in filter applies and checkInStatus becomes NONE.
        val getOnlyCheckedInVisits = if (param?.direction == VisitEntityDirection.PREVIOUS) {
            getWapGlobalSettings.fetchLocation().showSignedInVisitsOnly
        } else {
            false
        }
        // The current UTC time becomes the lower bound for UPCOMING and the upper bound for
        // PREVIOUS. With any other direction or a null param, both bounds and the include flags
        // stay null.
        return UserVisitsParams(
            identityUserId = selectedIdentityId.value,
            includeWaitlist = param?.isIncludeWaitlist,
            includeEnrollments = param?.isIncludeEnrollments,
            includeAppointments = param?.isIncludeAppointments,
            includeClasses = param?.isIncludeClasses,
            clientId = getOwnerId(),
            afterTimeFrame = ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
                .takeIf { param?.direction == VisitEntityDirection.UPCOMING },
            beforeTimeFrame = ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
                .takeIf { param?.direction == VisitEntityDirection.PREVIOUS },
            page = param?.page ?: 1,
            itemsPerPage = param?.pageSize ?: 7,
            orderByTimeFrameDesc = param?.direction == VisitEntityDirection.PREVIOUS,
            checkInStatus = if (getOnlyCheckedInVisits) ClassVisitStatus.IS_SIGNED_IN else ClassVisitStatus.NONE,
        )
    }

    companion object
}
