/*
 * Turns a Volley success callback into a coroutine resumption, handing the payment method,
 * possibly null, to the suspended caller.
 */
package com.weldaza.fma.feature.buy

import com.android.volley.Response
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * This listener is forwarding a response to waiting coroutine
 */
internal class ConnectCardSuccessListener(private val continuation: CancellableContinuation<PaymentMethod?>) :
    Response.Listener<PaymentMethod> {

    override fun onResponse(response: PaymentMethod?) {
        deliver(response)
    }

    /**
     * This method is public, so a result can also reach the coroutine without a Volley response.
     */
    fun deliver(response: PaymentMethod?) {
        continuation.resume(response)
    }
}
