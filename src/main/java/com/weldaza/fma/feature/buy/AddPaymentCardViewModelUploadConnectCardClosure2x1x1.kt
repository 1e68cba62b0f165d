package com.weldaza.fma.feature.buy

import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import requests.CancellablePaymentMethodsRequest

/**
 * Cancels the pending request when the waiting coroutine is cancelled
 */
internal class AddPaymentCardViewModelUploadConnectCardClosure2x1x1(private val request: CancellablePaymentMethodsRequest<PaymentMethod>) :
    (Throwable?) -> Unit {

    /**
     * The throwable is not inspected; every call cancels the request.
     */
    override fun invoke(throwable: Throwable?) {
        request.cancel()
    }
}
