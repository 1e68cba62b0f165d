/*
 * Checks whether an email is already registered by calling the email lookup service. Success means
 * the user exists, and HTTP 404 means a new user.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import com.weldaza.fma.core.data.remote.exception.ServerException
import com.weldaza.fma.core.data.remote.service.UserEmailService
import com.weldaza.fma.feature.authentication.domain.UserExistsResponse
import params.UserExistsRequest
import retrofit2.HttpException
import app.model2.SuspendInvoker

@StabilityInferred(parameters = 0)
class DoesUserExists(private val anonymousUserService: UserEmailService) :
    SuspendInvoker<UserExistsRequest, UserExistsResponse> {
    override suspend fun invoke(param: UserExistsRequest?): UserExistsResponse {
        val input = param ?: throw IllegalArgumentException("Missing email parameter")
        return try {
            // The lookup result is discarded. Any successful return counts as an existing user.
            anonymousUserService.findUserByEmail(input.email)
            UserExistsResponse.ExistingUser
        } catch (ex: HttpException) {
            val code = ex.code()
            // Other HTTP codes, such as 500, are wrapped in ServerException. Exceptions that are
            // not HTTP errors propagate as thrown.
            if (code == 404) {
                UserExistsResponse.NewUser
            } else {
                throw ServerException(cause = ex)
            }
        }
    }
}
