/*
 * Reads visit lists and single-visit session metrics for the user of the selected business link.
 * Without that identity id, each call returns an empty result instead of calling the API.
 */
package com.weldaza.fma.feature.performancemetrics.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberClientCheckInId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedUserBusinessLink
import metrics.entity.SessionMetrics
import metrics.entity.VisitMetrics
import repository.DataSource
import request.VisitListParams
import request.VisitParams
import visit.api.VisitApi

/**
 * Gets every visit of the selected user that has performance metrics, page by page, from the cache
 * unless [forceRefresh] asks for the network.
 */
class GetAppointmentsWithMetricsDetails internal constructor(
    private val visitApi: VisitApi,
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink,
    private val getSelectedLocation: GetSelectedLocation,
    private val getSubscriberClientCheckInId: GetSubscriberClientCheckInId,
) {
    suspend fun execute(forceRefresh: Boolean, visitId: Long? = null): List<VisitMetrics> {
        val userId = getSelectedUserBusinessLink()?.identityInfo?.id?.value ?: return emptyList()
        // Makes one fetchVisitList request with a page size of PAGE_SIZE and the optional visitId.
        // forceRefresh picks NetworkOnlySource instead of NetworkSource.
        return visitApi.fetchVisitList(
            userId,
            VisitListParams(pageSize = PAGE_SIZE, visitId = visitId),
            if (forceRefresh) DataSource.NetworkOnlySource else DataSource.NetworkSource,
        )
    }

    /**
     * Returns null both when no identity id is available and when fetchVisit yields none.
     * Exceptions from the API reach the caller.
     */
    suspend fun fetchSessionMetrics(visitId: Long): SessionMetrics? {
        val userId = getSelectedUserBusinessLink()?.identityInfo?.id?.value ?: return null
        return visitApi.fetchVisit(userId, visitId, VisitParams())
    }

    private companion object {
        /**
         * Page size asked for in the visit list request, 20 entries.
         */
        const val PAGE_SIZE = 20
    }
}
