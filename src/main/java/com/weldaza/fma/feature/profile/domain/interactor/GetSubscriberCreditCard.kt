/*
 * Looks up the client's stored credit card for the site of the selected location, and returns null
 * before any lookup when the request is null. The request's force-refresh flag chooses between a
 * network read and the cache-enabled data source.
 */
package com.weldaza.fma.feature.profile.domain.interactor

import com.weldaza.fma.model.ClientCreditCard
import app.model2.SuspendInvoker
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import params.ClientCardRequest
import repository.CreditCardService
import repository.DataSource

/**
 * Gets the credit card stored on the subscriber client's profile at the selected studio.
 */
class GetSubscriberCreditCard(
    private val creditCardService: CreditCardService,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
) : SuspendInvoker<ClientCardRequest, ClientCreditCard?> {

    override suspend fun invoke(param: ClientCardRequest?): ClientCreditCard? {
        // A null request stops here with null, so the site id is never resolved.
        val clientId = param?.clientId ?: return null
        val siteId = getSelectedLocationSubscriberId.asSuspending()
        return creditCardService.getClientCreditCard(
            clientId,
            siteId,
            if (param.isForceRefresh) DataSource.NetworkSource else DataSource.CachingOptions()
        )
    }

    /**
     * Non-null entry point that only forwards to invoke.
     */
    suspend fun execute(param: ClientCardRequest): ClientCreditCard? = invoke(param)
}
