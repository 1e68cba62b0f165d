/*
 * Fails the coroutine awaiting an Array<PaymentMethod> when Volley reports an error for the
 * payment methods request.
 */
package com.weldaza.fma.feature.buy

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.android.api.sales.model.payments.PaymentMethod
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class PaymentMethodsErrorListener(
    private val continuation: CancellableContinuation<Array<PaymentMethod>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        // The suspended caller throws this VolleyError unchanged.
        continuation.resumeWithException(error)
    }
}
