/*
 * Bridges Volley's error callback to a suspended coroutine: the VolleyError is resumed as a
 * failure, so it is thrown at the point where the coroutine suspended.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.AppointmentTypeVisit
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

internal class VisitErrorListener(private val continuation: CancellableContinuation<AppointmentTypeVisit>) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWith(Result.failure(error))
    }
}
