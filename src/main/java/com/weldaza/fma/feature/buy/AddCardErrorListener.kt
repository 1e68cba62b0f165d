/*
 * Bridges a failed Volley add-card request into the coroutine suspended while waiting for a
 * ClientCreditCard.
 */
package com.weldaza.fma.feature.buy

import com.android.volley.Response
import com.android.volley.VolleyError
import com.weldaza.fma.model.ClientCreditCard
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

internal class AddCardErrorListener(
    private val continuation: CancellableContinuation<ClientCreditCard>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        // The suspended caller throws this same VolleyError.
        continuation.resumeWithException(error)
    }
}
