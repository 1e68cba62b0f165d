/*
 * Signs a visit into classes with a PUT. The leading slash resolves the path from the host root,
 * and no response body is read.
 */
package com.weldaza.fma.core.data.remote.service

import params.SignInVisitRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface VisitSignInApi {
    @PUT("/Users/Visits/{visitId}/Classes")
    suspend fun signInVisit(
        @Header("SiteId") siteId: String,
        @Path("visitId") visitId: Long,
        @Body signInVisit: SignInVisitRequest
    )
}
