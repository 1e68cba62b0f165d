/*
 * Volley error listener for calls without a result; it fails the waiting Unit coroutine with the
 * VolleyError, which the caller then throws.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class VoidErrorListener(
    private val continuation: CancellableContinuation<Unit>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
