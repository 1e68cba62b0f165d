/*
 * Completes the add-card coroutine from Volley's parsed reply. Volley delivers this reply as a
 * success, so failure can only be seen through isSuccess; an ApplicationException carries the
 * reply's errorCode and message.
 */
package com.weldaza.fma.feature.buy

import com.android.volley.Response
import com.weldaza.fma.exception.ApplicationException
import com.weldaza.fma.model.AddOrUpdateClientResponse
import com.weldaza.fma.model.ClientCreditCard
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes with the submitted card when the add/update call succeeds, otherwise with the server's error.
 */
internal class AddCardResponseListener(
    private val continuation: CancellableContinuation<ClientCreditCard>,
    private val card: ClientCreditCard
) : Response.Listener<AddOrUpdateClientResponse> {
    override fun onResponse(response: AddOrUpdateClientResponse) {
        if (response.isSuccess) {
            // The caller gets back the card object passed in at construction, not data read from
            // the reply.
            continuation.resume(card)
        } else {
            continuation.resumeWithException(
                ApplicationException(response.errorCode, response.message)
            )
        }
    }
}
