/*
 * Fetches the selected user's visit list and can narrow it to visits whose id appears in the
 * query's comma-separated appointment ids.
 */
package com.weldaza.fma.feature.performancemetrics.domain.interactor

import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocation
import com.weldaza.fma.feature.profile.domain.interactor.GetSubscriberClientCheckInId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedUserBusinessLink
import metrics.entity.VisitMetrics
import repository.DataSource
import request.VisitListParams
import scheduling.AppointmentQuery
import visit.api.VisitApi

/**
 * Gets the performance metrics of the selected user's visits, narrowed to the appointments of the query.
 */
class GetAppointmentsWithMetrics internal constructor(
    private val visitApi: VisitApi,
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink,
    private val getSelectedLocation: GetSelectedLocation,
    private val getSubscriberClientCheckInId: GetSubscriberClientCheckInId,
) {
    suspend fun execute(query: AppointmentQuery): List<VisitMetrics> {
        // Without an identity id on the business link, returns an empty list and makes no request.
        val userId = getSelectedUserBusinessLink()?.identityInfo?.id?.value ?: return emptyList()
        val metrics = visitApi.fetchVisitList(
            userId,
            VisitListParams(),
            if (query.forceRefresh) DataSource.NetworkOnlySource else DataSource.NetworkSource,
        )
        // Ids are split on commas, trimmed and stripped of blanks, so "12, ,34" gives {"12","34"}.
        // A null string returns every visit unfiltered. An empty or all-blank string yields an
        // empty set and so no visits.
        val appointmentIds = query.appointmentExternalIds
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }
            ?.toSet()
            ?: return metrics
        return metrics.filter { it.id in appointmentIds }
    }
}
