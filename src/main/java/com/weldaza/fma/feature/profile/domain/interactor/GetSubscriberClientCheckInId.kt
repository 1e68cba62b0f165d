/*
 * Fetches the check-in id for a subscriber client at the currently selected location subscriber.
 * With no query or no client id, it returns null before reading the subscriber id or calling the
 * service.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import app.model2.SuspendInvoker
import repository.CheckInService
import request.CheckInQuery

class GetSubscriberClientCheckInId(
    private val checkInIdRepository: CheckInService,
    private val getSubscriberId: GetSelectedLocationSubscriberId
) : SuspendInvoker<CheckInQuery?, SubscriberClientCheckInId?> {

    override suspend operator fun invoke(param: CheckInQuery?): SubscriberClientCheckInId? {
        val subscriberClientId = param?.subscriberClientId ?: return null
        val subscriberId = getSubscriberId.asSuspending()
        // The service's result, including null, is returned unchanged.
        return checkInIdRepository.getSubscriberClientCheckInId(
            clientId = subscriberClientId,
            siteId = subscriberId
        )
    }
}
