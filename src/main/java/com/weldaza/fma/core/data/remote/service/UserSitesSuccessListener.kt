/*
 * Volley success listener that resumes a pending user-sites coroutine with the received sites.
 */
package com.weldaza.fma.core.data.remote.service

import com.android.volley.Response
import com.mindbodyonline.domain.UserSite
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class UserSitesSuccessListener(
    private val continuation: CancellableContinuation<List<UserSite>>
) : Response.Listener<Array<UserSite>> {
    /**
     * asList wraps the array as a fixed-size list view, and an empty array yields an empty list.
     */
    override fun onResponse(sites: Array<UserSite>) {
        continuation.resume(sites.asList())
    }
}
