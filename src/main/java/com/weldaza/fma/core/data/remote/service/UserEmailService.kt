/*
 * Looks up users by email as a query parameter; it returns Unit, so no result is decoded.
 */
package com.weldaza.fma.core.data.remote.service

import retrofit2.http.GET
import retrofit2.http.Query

interface UserEmailService {
    @GET("users")
    suspend fun findUserByEmail(@Query("email") email: String)
}
