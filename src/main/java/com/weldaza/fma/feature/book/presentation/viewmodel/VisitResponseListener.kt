/*
 * Bridges Volley's success callback to a suspended coroutine: the returned visit is resumed as the
 * successful result of the suspended call.
 */
package com.weldaza.fma.feature.book.presentation.viewmodel

import com.android.volley.Response
import com.mindbodyonline.domain.AppointmentTypeVisit
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

internal class VisitResponseListener(private val continuation: CancellableContinuation<AppointmentTypeVisit>) :
    Response.Listener<AppointmentTypeVisit> {
    override fun onResponse(response: AppointmentTypeVisit) {
        continuation.resumeWith(Result.success(response))
    }
}
