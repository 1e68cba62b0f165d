/*
 * Creates an identity user on the server. The input is turned into a request that includes the
 * selected location's subscriber id, sent through the user API, and the response is mapped to an
 * IdentityUser. HTTP failures are translated. Client errors with a JSON body become a
 * CreateAccountException holding the parsed Problem, and other failures go through toServerError.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import com.weldaza.fma.core.data.remote.model.Problem
import com.weldaza.fma.core.data.remote.service.IdentityUserApi
import com.weldaza.fma.feature.authentication.domain.exception.CreateAccountException
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.Instrumented
import errors.toServerError
import app.mapping.error.toCreateRequest
import app.mapping.error.toIdentityUser
import app.mapping.error.toProblemResult
import app.model.IdentityUser
import app.model.RegistrationError
import params.CreateIdentityUserInput
import retrofit2.HttpException
import app.model2.SuspendInvoker

@Instrumented
@StabilityInferred(parameters = 0)
class CreateAccount(
    private val userGatewayService: IdentityUserApi,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val gson: Gson
) : SuspendInvoker<CreateIdentityUserInput, IdentityUser> {
    /**
     * @throws CreateAccountException
     */
    override suspend fun invoke(param: CreateIdentityUserInput?): IdentityUser {
        // This check sits outside the try, so a null input fails with IllegalArgumentException
        // before any network call.
        val input = param ?: throw IllegalArgumentException()
        return try {
            val identityRequest = input.toCreateRequest(getSelectedLocationSubscriberId.asSuspending())
            val identityResponse = userGatewayService.createUser(identityRequest)
            // A null response body is reported as UnexpectedError. The catch below handles only
            // HttpException, so this exception propagates unchanged.
            identityResponse?.toIdentityUser() ?: throw CreateAccountException(RegistrationError.UnexpectedError)
        } catch (ex: HttpException) {
            // The whole expression is thrown. Each branch yields a Throwable, and if there is no
            // response at all, the last fallback runs.
            throw ex.response()?.let {
                val errorResponseBody = it.errorBody()
                val errorCode = it.code()
                // If contentType() is null, toString gives the text "null", so the json check
                // fails and the code takes the server-error branch.
                val errorContentType = errorResponseBody?.contentType().toString()
                // Client errors with a JSON body are parsed as a Problem
                (if (errorResponseBody != null && errorCode in 400..499 && errorContentType.contains("json")) {
                    gson.fromJson(errorResponseBody.string(), Problem::class.java)
                        ?.toProblemResult()
                        ?.let { problem -> CreateAccountException(problem, ex) }
                } else {
                    errorResponseBody.toServerError(errorCode)
                }) ?: ex.response()?.errorBody().toServerError(ex.code())
            } ?: ex.response()?.errorBody().toServerError(ex.code())
        }
    }
}
