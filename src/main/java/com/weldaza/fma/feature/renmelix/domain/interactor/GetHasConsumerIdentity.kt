/*
 * Reports whether the selected location's subscriber has a consumer identity by looking up its
 * info in the subscriber info service.
 */
package com.weldaza.fma.feature.renmelix.domain.interactor

import app.model2.SuspendInvoker
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import repository.SubscriberInfoService

class GetHasConsumerIdentity(
    private val subscriberInfoRepository: SubscriberInfoService,
    private val getSiteId: GetSelectedLocationSubscriberId
) : SuspendInvoker<Unit, Boolean> {

    override suspend fun invoke(param: Unit?): Boolean {
        val siteId = getSiteId.asSuspending().toString()
        // Missing subscriber info or a null flag counts as false.
        return subscriberInfoRepository.getSubscriberInfo(siteId)?.hasConsumerIdentity ?: false
    }
}
