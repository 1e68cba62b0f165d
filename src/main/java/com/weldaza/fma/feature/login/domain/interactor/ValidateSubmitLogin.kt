/*
 * Validates login credentials and, only if they pass, submits the login for the subscriber of the
 * selected location, reporting each stage in one Flow. Validation comes from ValidateCredentials,
 * the subscriber id is looked up when the login stream is collected, and SubmitLogin sends the
 * request. A successful run emits VALIDATION_SUCCESS, then AUTHORIZATION_SUCCESS. A validation
 * failure ends the flow with LoginValidationException before anything is sent.
 */
package com.weldaza.fma.feature.login.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import app.model2.UseCase
import app.params.LoginCredentialsParam
import app.params2.SubscriberLoginParam
import com.weldaza.fma.feature.location.domain.interactor.GetSelectedLocationSubscriberId
import com.weldaza.fma.feature.login.domain.interactor.exception.LoginValidationException
import com.weldaza.fma.feature.login.domain.interactor.result.LoginValidationResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flattenConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@StabilityInferred(parameters = 0)
class ValidateSubmitLogin(
    private val validateCredentials: ValidateCredentials,
    private val getSelectedLocationSubscriberId: GetSelectedLocationSubscriberId,
    private val submitLogin: SubmitLogin
) : UseCase<LoginCredentialsParam, LoginValidationResult> {

    /**
     * A null parameter throws at call time, before any Flow is returned.
     */
    override fun invoke(param: LoginCredentialsParam?): Flow<LoginValidationResult> =
        param?.let { loginFlow(it) } ?: throw IllegalArgumentException()

    private fun loginFlow(param: LoginCredentialsParam): Flow<LoginValidationResult> {
        // validateCredentials runs right away when this flow is built, not when it is collected;
        // only the throw on errors is deferred to collection.
        val validationStream = flowOf(validateCredentials(param))
            .map { errors ->
                if (errors.isNotEmpty()) {
                    throw LoginValidationException(errors)
                }
                LoginValidationResult.VALIDATION_SUCCESS
            }
        val loginStream = flow {
            // This lookup happens only when the login stream is collected, which flattenConcat
            // starts after the validation stream has completed.
            val subscriberId = getSelectedLocationSubscriberId.asSuspending()
            submitLogin(createLoginRequest(param, subscriberId = subscriberId.toLong()))
            // This is emitted only after submitLogin returns normally; any exception from the
            // lookup or the submission ends the flow instead.
            emit(LoginValidationResult.AUTHORIZATION_SUCCESS)
        }
        // The login request only runs once validation has emitted without throwing.
        return flowOf(validationStream, loginStream).flattenConcat()
    }

    private fun createLoginRequest(
        param: LoginCredentialsParam,
        subscriberId: Long
    ): SubscriberLoginParam =
        SubscriberLoginParam(param.username, param.password, subscriberId)
}
