/*
 * Resumes a suspended visit-cancel preview with the Volley error as an exception, so the awaiting
 * caller throws instead of receiving a VisitCancelModel.
 */
package com.weldaza.fma.core.data

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.apiModels.VisitCancelModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class CancelVisitErrorListener(private val continuation: Continuation<VisitCancelModel>) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
