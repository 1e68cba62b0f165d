/*
 * Looks up the currently selected gym, then asks the review service for the review ids that belong
 * to that gym's site and location.
 */
package com.weldaza.fma.core.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import app.model2.SuspendInvoker
import app.model2.WapLocationInfoEntity
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedGymInfo
import repository.LocationReviewService

@StabilityInferred(parameters = 0)
class GetBlockedReviewIds(
    private val abuseReportRepository: LocationReviewService,
    private val getSelectedGymInfo: GetSelectedGymInfo
) : SuspendInvoker<Unit, List<Long>> {

    /**
     * The params argument is ignored. The gym must be resolved first because its siteId and
     * locationId scope the lookup.
     */
    override suspend fun invoke(params: Unit?): List<Long> {
        val gymInfo: WapLocationInfoEntity = getSelectedGymInfo.asSuspending()
        return abuseReportRepository.getReviewIds(
            gymInfo.siteId,
            gymInfo.locationId
        )
    }
}
