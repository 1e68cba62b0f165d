/*
 * Declares Retrofit calls for identity users: one posts verification parameters and returns the
 * raw response as a String, the other posts a user creation request and returns its response.
 */
package com.weldaza.fma.core.data.remote.service

import com.weldaza.fma.core.data.remote.model.CreateIdentityUserRequest
import com.weldaza.fma.core.data.remote.model.CreateIdentityUserResponse
import params.VerificationParams
import retrofit2.http.Body
import retrofit2.http.POST

interface IdentityUserApi {
    @POST("V2/Users/VerificationRequests")
    suspend fun requestVerification(@Body verificationParams: VerificationParams): String

    @POST("V2/Users")
    suspend fun createUser(@Body user: CreateIdentityUserRequest): CreateIdentityUserResponse
}
