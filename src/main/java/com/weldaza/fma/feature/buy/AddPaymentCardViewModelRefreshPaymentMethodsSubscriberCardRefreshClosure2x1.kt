package com.weldaza.fma.feature.buy

import com.weldaza.fma.model.ClientCreditCard
import kotlinx.coroutines.CoroutineScope
import params.ClientCardRequest

/**
 * Refreshes the stored card of the selected subscriber client, or yields null when none is selected.
 */
internal class AddPaymentCardViewModelRefreshPaymentMethodsSubscriberCardRefreshClosure2x1(
    private val viewModel: AddPaymentCardViewModel
) : suspend (CoroutineScope) -> ClientCreditCard? {
    override suspend fun invoke(scope: CoroutineScope): ClientCreditCard? {
        // Read once, so the null check and the request use the same id.
        val subscriberClientId = viewModel.getSelectedSubscriberClientId.invoke()
        return if (subscriberClientId != null) {
            viewModel.getSubscriberCreditCard.execute(ClientCardRequest(subscriberClientId, true))
        } else {
            // With no selected client, no card request is made and null is returned instead of an
            // error.
            null
        }
    }
}
