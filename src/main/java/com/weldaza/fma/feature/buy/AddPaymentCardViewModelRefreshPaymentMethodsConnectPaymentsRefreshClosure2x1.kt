package com.weldaza.fma.feature.buy

import kotlinx.coroutines.CoroutineScope
import app.model2.PaymentMethod2
import params.SubscriberIdParams

/**
 * Refreshes the payment methods of the selected location's subscriber.
 */
internal class AddPaymentCardViewModelRefreshPaymentMethodsConnectPaymentsRefreshClosure2x1(
    private val viewModel: AddPaymentCardViewModel
) : suspend (CoroutineScope) -> List<PaymentMethod2> {
    override suspend fun invoke(scope: CoroutineScope): List<PaymentMethod2> {
        // Waits for the Connect payments fetch to finish; its result is not used here.
        viewModel.fetchConnectPayments()
        val paymentMethodsInteractor = viewModel.getPaymentMethodsInteractor
        // This read happens only after the Connect fetch returns; if that fetch throws, no payment
        // methods request is made.
        val subscriberId = viewModel.getSelectedLocationSubscriberId.asSuspending().toLong()
        // The id is converted to Long before it is wrapped in SubscriberIdParams.
        return paymentMethodsInteractor
            .fetchPaymentMethodsOnce(SubscriberIdParams(subscriberId, true))
    }
}
