/*
 * Cancels a visit, previews a cancellation as a VisitCancelModel, and pages through a user's
 * visits.
 */
package repository

import app.model2.PageEntity
import app.model2.VisitEntity
import com.mindbodyonline.domain.apiModels.VisitCancelModel
import request.UserVisitsParams
import app.model2.NumericId
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import kotlinx.coroutines.flow.Flow

interface VisitService {
    suspend fun cancelVisit(siteId: String, visitId: Long)
    /**
     * It both suspends and returns a Flow, so it must be called from a coroutine before its pages
     * can be collected.
     */
    suspend fun getUserVisits(
        request: UserVisitsParams,
        source: DataSource? = null
    ): Flow<PageEntity<VisitEntity>>
    /**
     * Takes an IdentityUserId and a NumericId, while cancelVisit takes the site id as a String.
     */
    suspend fun previewVisitCancel(
        userId: IdentityUserId,
        siteId: NumericId,
        visitId: Long
    ): VisitCancelModel
}
