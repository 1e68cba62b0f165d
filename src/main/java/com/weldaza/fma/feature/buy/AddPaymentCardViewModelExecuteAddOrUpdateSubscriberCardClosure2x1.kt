package com.weldaza.fma.feature.buy

import request.CancellableRequest

/**
 * Cancels the pending add/update card request when the waiting coroutine is cancelled.
 */
internal class AddPaymentCardViewModelExecuteAddOrUpdateSubscriberCardClosure2x1(
    private val request: CancellableRequest
) : (Throwable?) -> Unit {
    /**
     * The cause is ignored, so every invocation cancels the request.
     */
    override fun invoke(throwable: Throwable?) {
        request.cancel()
    }
}
