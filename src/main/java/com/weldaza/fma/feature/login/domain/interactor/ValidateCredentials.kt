/*
 * Checks login input for blank fields, and the subject decides which fields are checked: the
 * username only, the password only, or both for the whole form. Each presence check yields one
 * error or null, and listOfNotNull turns that into a list of zero or one element. The form check
 * joins both lists with the username error first. A null parameter yields an empty list, which
 * reads as no errors.
 */
package com.weldaza.fma.feature.login.domain.interactor

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import app.model2.Mapper
import app.params.LoginCredentialsParam
import com.weldaza.fma.feature.login.domain.interactor.param.CredentialsSubject
import com.weldaza.fma.feature.login.domain.interactor.result.LoginValidationError

/**
 * Accepts [LoginCredentialsParam] and returns a list of any validation errors.
 */
@StabilityInferred(parameters = 0)
class ValidateCredentials : Mapper<LoginCredentialsParam, List<LoginValidationError>> {

    override operator fun invoke(param: LoginCredentialsParam?): List<LoginValidationError> =
        param?.let {
            // The when is used as an expression without else, so it must cover every
            // CredentialsSubject, and a new subject will not compile until it is handled here.
            when (it.subject) {
                CredentialsSubject.USERNAME -> validateUsername(it)
                CredentialsSubject.PASSWORD -> validatePassword(it)
                CredentialsSubject.FORM -> validateForm(it)
            }
        } ?: emptyList()

    @VisibleForTesting
    fun validateUsername(param: LoginCredentialsParam): List<LoginValidationError> =
        listOfNotNull(checkUsernamePresence(param.username))

    @VisibleForTesting
    fun validatePassword(param: LoginCredentialsParam): List<LoginValidationError> =
        listOfNotNull(checkPasswordPresence(param.password))

    /**
     * For example, with both fields blank this gives [ERROR_USERNAME_PRESENCE,
     * ERROR_PASSWORD_PRESENCE]; with only the password blank it gives [ERROR_PASSWORD_PRESENCE].
     */
    @VisibleForTesting
    fun validateForm(param: LoginCredentialsParam): List<LoginValidationError> =
        mutableListOf<LoginValidationError>()
            .apply {
                addAll(validateUsername(param))
                addAll(validatePassword(param))
            }
            .toList()

    /**
     * isBlank treats an empty string and a whitespace-only string such as "  " as missing.
     */
    private fun checkUsernamePresence(username: String) =
        if (username.isBlank()) {
            LoginValidationError.ERROR_USERNAME_PRESENCE
        } else {
            null
        }

    private fun checkPasswordPresence(password: String) =
        if (password.isBlank()) {
            LoginValidationError.ERROR_PASSWORD_PRESENCE
        } else {
            null
        }
}
