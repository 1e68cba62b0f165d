/*
 * Looks up the check-in id for the selected subscriber client by wrapping that client's id in a
 * CheckInQuery.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import app.model2.SuspendInvoker
import request.CheckInQuery
import com.weldaza.fma.core.domain.SubscriberClientCheckInId
import com.weldaza.fma.feature.renmelix.domain.GetSelectedSubscriberClientId

class GetSelectedSubscriberClientCheckInId(
    private val getSubscriberClientCheckInId: GetSubscriberClientCheckInId,
    private val getSelectedSubscriberClientId: GetSelectedSubscriberClientId
):SuspendInvoker<Unit, SubscriberClientCheckInId?> {


    override suspend fun invoke(param: Unit?): SubscriberClientCheckInId? {
        val subscriberClientId = getSelectedSubscriberClientId()
        // If no subscriber client is selected, this returns null and never calls the check-in
        // lookup.
        return subscriberClientId?.let { getSubscriberClientCheckInId(CheckInQuery(it)) }
    }


}
