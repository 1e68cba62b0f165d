/*
 * Server exception for failed account creation that carries a typed RegistrationError and
 * optionally the exception that caused it.
 */
package com.weldaza.fma.feature.authentication.domain.exception

import androidx.compose.runtime.internal.StabilityInferred
import com.weldaza.fma.core.data.remote.exception.ServerException
import app.model.RegistrationError

@StabilityInferred(parameters = 0)
class CreateAccountException(val error: RegistrationError, cause: Throwable? = null) :
    ServerException(cause = cause)
