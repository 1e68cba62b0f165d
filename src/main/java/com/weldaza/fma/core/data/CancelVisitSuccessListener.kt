/*
 * Resumes a suspended visit-cancel preview with the VisitCancelModel from a successful response,
 * handing it to the awaiting caller.
 */
package com.weldaza.fma.core.data

import com.android.volley.Response
import com.mindbodyonline.domain.apiModels.VisitCancelModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CancelVisitSuccessListener(private val continuation: Continuation<VisitCancelModel>) : Response.Listener<VisitCancelModel> {
    override fun onResponse(response: VisitCancelModel) {
        continuation.resume(response)
    }
}
