/*
 * Looks up the subscriber client check-in id for the primary user's business link, using the
 * link's clientId and siteId as the repository key.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetPrimaryUserBusinessLink
import app.model2.SuspendInvoker
import repository.CheckInService

internal class GetPrimarySubscriberClientCheckInId(
        private val getPrimaryUserBusinessLink: GetPrimaryUserBusinessLink,
        private val checkInIdRepository: CheckInService
) : SuspendInvoker<Unit, SubscriberClientCheckInId?> {

    /**
     * The param is not read, since the lookup depends only on the primary user's business link.
     */
    override suspend fun invoke(param: Unit?): SubscriberClientCheckInId? {
        val subscriberBusinessLink = getPrimaryUserBusinessLink()
        val businessLink =subscriberBusinessLink?.businessLink
        // A missing link record and a record whose businessLink is null both return null instead
        // of raising an error.
        if (businessLink != null) {
            return checkInIdRepository.getSubscriberClientCheckInId(businessLink.clientId,
                businessLink.siteId
            )
        }
        return null
    }
}
