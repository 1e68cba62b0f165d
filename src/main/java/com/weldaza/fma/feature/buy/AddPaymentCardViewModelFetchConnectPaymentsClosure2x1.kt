package com.weldaza.fma.feature.buy

import requests.CancellablePaymentMethodsRequest
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod

/**
 * Cancels the pending payment methods request when the waiting coroutine is cancelled.
 */
internal class AddPaymentCardViewModelFetchConnectPaymentsClosure2x1(
    private val request: CancellablePaymentMethodsRequest<Array<PaymentMethod>>
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored; any invocation, even with a null cause, cancels the request.
     */
    override fun invoke(throwable: Throwable?) {
        request.cancel()
    }
}
