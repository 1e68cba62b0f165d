/*
 * Suspends to preview cancelling a visit for the selected identity user and location subscriber,
 * then converts the repository's answer into a VisitCancellationState. A null param throws
 * IllegalArgumentException. A missing identity user id throws DataNotFoundException before the
 * repository is called.
 */
package com.weldaza.fma.feature.book.domain.interactor

import app.booking2.toCancellationState
import com.weldaza.fma.core.data.cache.exception.DataNotFoundException
import com.weldaza.fma.feature.book.presentation.result.VisitCancellationState
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedIdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import app.model2.SuspendInvoker
import repository.VisitService
import request.VisitRequestContext

class GetVisitCancellationState(
    private val visitsRepository: VisitService,
    private val getSelectedIdentityUserId: GetSelectedIdentityUserId,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId
) : SuspendInvoker<VisitRequestContext, VisitCancellationState> {
    override suspend operator fun invoke(param: VisitRequestContext?): VisitCancellationState =
        param?.let { safeParam ->
            val identityUserId = getSelectedIdentityUserId() ?: throw DataNotFoundException(
                "Cannot get cancellation state because no identity user id was found"
            )
            // The subscriber id is passed to the repository unchanged as siteId.
            val subscriberId = getSelectedLocationSubscriberId.asSuspending()
            val model = visitsRepository.previewVisitCancel(
                userId = identityUserId,
                siteId = subscriberId,
                visitId = safeParam.visitId
            )
            // Whatever previewVisitCancel returns is mapped directly, with no further checks here.
            model.toCancellationState()
        } ?: throw IllegalArgumentException()
}
