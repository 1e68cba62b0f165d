/*
 * Wraps a list of LoginValidationError values in a ValidationException, so a failed login
 * validation can be thrown as a single exception.
 */
package com.weldaza.fma.feature.login.domain.interactor.exception

import androidx.compose.runtime.internal.StabilityInferred
import com.weldaza.fma.core.feature.validation.exception.ValidationException
import com.weldaza.fma.feature.login.domain.interactor.result.LoginValidationError

@StabilityInferred(parameters = 0)
class LoginValidationException(
    private val validationResults: List<LoginValidationError>
) : ValidationException()
