/*
 * Volley success listener for calls without a result; it ignores the possibly null response and
 * resumes the waiting coroutine with Unit.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class VoidSuccessListener(
    private val continuation: CancellableContinuation<Unit>
) : Response.Listener<Void?> {
    override fun onResponse(response: Void?){
        continuation.resume(Unit)
    }

}
