/*
 * Resolves the subscriber client id of the currently selected user business link, giving null when
 * no link or business link is selected.
 */
package com.weldaza.fma.feature.renmelix.domain

import app.model2.SuspendInvoker
import com.weldaza.fma.core.domain.SubscriberClientId
import com.weldaza.fma.feature.renmelix.domain.interactor.GetSelectedUserBusinessLink

class GetSelectedSubscriberClientId(
    private val getSelectedUserBusinessLink: GetSelectedUserBusinessLink
) : SuspendInvoker<Unit, SubscriberClientId?> {

    override suspend operator fun invoke(param: Unit?): SubscriberClientId? {
        return getSelectedUserBusinessLink()?.businessLink?.clientId
    }
}
