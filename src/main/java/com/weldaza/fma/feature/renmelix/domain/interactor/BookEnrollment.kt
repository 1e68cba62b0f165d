/*
 * Fetches enrollment detail for a request's subscriber client, combining the selected location's
 * subscriber id with the selected user's identity id.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.SuspendInvoker
import app.model2.UiAction
import com.weldaza.fma.feature.authentication.domain.IdentityUserId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.profile.domain.interactor.GetSelectedUserIdentityInfo
import request.EnrollmentRequest
import repository.EnrollmentService

class BookEnrollment(
    private val enrollmentRepository: EnrollmentService,
    private val getSiteId: GetSelectedLocationSubscriberId,
    private val getSelectedUserIdentityInfo: GetSelectedUserIdentityInfo
) : SuspendInvoker<EnrollmentRequest, UiAction> {

    override suspend fun invoke(param: EnrollmentRequest?): UiAction {
        param?.let {
            // Without a client id the repository is never called, and the default message action
            // is returned instead.
            val clientId = it.subscriberClientId ?: return UiAction.ShowMessage()
            val siteId = getSiteId.asSuspending().value
            val userId = IdentityUserId.orEmpty(getSelectedUserIdentityInfo(Unit)?.id).value
            val response =
                enrollmentRepository.getEnrollmentDetail(clientId, userId, siteId)
            // A null response falls through to the same default ShowMessage that a null request
            // gets.
            if (response != null) return response
        }
        return UiAction.ShowMessage()
    }
}
