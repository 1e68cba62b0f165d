/*
 * Turns a Volley request failure into an exception thrown from the suspended Boolean call that
 * owns this continuation.
 */
package com.weldaza.fma.core.data

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class BillingInfoErrorListener(private val continuation: Continuation<Boolean>): Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }

}
