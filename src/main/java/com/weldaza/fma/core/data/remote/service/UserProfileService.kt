/*
 * Fetches a user profile by identity user ID, wrapped in Response so the caller checks the status
 * instead of catching an HTTP error.
 */
package com.weldaza.fma.core.data.remote.service

import com.mindbodyonline.domain.RemoteConnectUserProfile
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface UserProfileService {

    @GET("rest/user/{identityUserId}")
    suspend fun getUserProfile(
        @Path("identityUserId") identityUserId: String
    ): Response<RemoteConnectUserProfile>
}
