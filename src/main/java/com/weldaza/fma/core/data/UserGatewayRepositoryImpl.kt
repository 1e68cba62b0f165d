/*
 * Requests a verification token from the identity API and turns HTTP failures into domain
 * exceptions. A successful call returns the response, or an empty string when it is null. For a
 * Retrofit HttpException, a client error with a JSON body that parses to a Problem becomes a
 * ServerException carrying the problem type and the original exception. Every other failure goes
 * through toApiException.
 */
package com.weldaza.fma.core.data

import com.weldaza.fma.core.data.remote.exception.ServerException
import com.weldaza.fma.core.data.remote.model.Problem
import com.weldaza.fma.core.data.remote.service.IdentityUserApi
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import params.VerificationParams
import repository.VerificationTokenService
import errors.toApiException
import retrofit2.HttpException

@Instrumented
class UserGatewayRepositoryImpl(
    private val userGatewayService: IdentityUserApi,
    private val gson: Gson
) : VerificationTokenService {

    override suspend fun getVerificationToken(verificationParams: VerificationParams): String {
        return try {
            val response = userGatewayService.requestVerification(verificationParams)
            response ?: ""
        } catch (e: HttpException) {
            val httpResponse = e.response()
            // Example: a 422 with a JSON content type whose body parses to a Problem becomes
            // ServerException(problem.type, e). A 500, or a 400 with a plain-text body, skips
            // parsing and uses toApiException on the body with that status.
            val exception = if (httpResponse != null) {
                val code = httpResponse.code()
                val errorBody = httpResponse.errorBody()
                (if (errorBody != null &&
                    code >= 400 && code < 500 &&
                    errorBody.contentType().toString().contains("json")
                ) {
                    val errorResponse: Problem? = gson.fromJson(errorBody.string(), Problem::class.java)
                    if (errorResponse != null) ServerException(errorResponse.type, e)
                    else errorBody.toApiException(code)
                } else {
                    errorBody.toApiException(code)
                }) ?: e.response()?.errorBody().toApiException(e.code())
            } else {
                // With no response at all, the exception is built from the HttpException's own
                // status code.
                e.response()?.errorBody().toApiException(e.code())
            }

            throw exception!!
        }
    }
}
