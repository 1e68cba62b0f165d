/*
 * Completes the coroutine awaiting payment methods with the array Volley parsed, passed through
 * unchecked.
 */
package com.weldaza.fma.feature.buy

import com.android.volley.Response
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class PaymentMethodsResponseListener(
    private val continuation: CancellableContinuation<Array<PaymentMethod>>
) : Response.Listener<Array<PaymentMethod>> {
    override fun onResponse(response: Array<PaymentMethod>) {
        // If the coroutine was already cancelled, this resume is dropped.
        continuation.resume(response)
    }
}
