/*
 * Declares suspending calls that fetch a client's visits, either as a list or one visit by id,
 * returning metrics entities.
 */
package visit.api

import metrics.entity.SessionMetrics
import metrics.entity.VisitMetrics
import repository.DataSource
import request.VisitListParams
import request.VisitParams

internal interface VisitApi {
    /**
     * Only the list call takes a DataSource. Fetching a single visit takes a numeric id and
     * VisitParams instead.
     */
    suspend fun fetchVisitList(
        clientId: String,
        requestParams: VisitListParams,
        source: DataSource
    ): List<VisitMetrics>

    suspend fun fetchVisit(
        clientId: String,
        visitId: Long,
        requestParams: VisitParams
    ): SessionMetrics
}
