/*
 * Volley error listener that fails a pending user-sites coroutine, so the suspended caller throws
 * the VolleyError.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mindbodyonline.domain.UserSite
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class UserSitesErrorListener(
    private val continuation: CancellableContinuation<List<UserSite>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
