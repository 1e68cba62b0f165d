/*
 * Maps a backend Problem to a RegistrationError by its type string and converts each invalid
 * parameter through toValidationError.
 */
package app.mapping.error

import app.model.PasswordError
import app.model.RegistrationError
import com.weldaza.fma.core.data.remote.model.Problem

internal fun Problem.toProblemResult(): RegistrationError {
    return when (type) {
        "conflict" -> RegistrationError.EmptyRequestError
        "invalid-parameter" -> {
            // Only a null list triggers the fallback; an empty list stays empty, and a null detail
            // gives Unknown("").
            val parameters = invalidParameters
                ?.map { it.toValidationError() }
                ?: listOf(PasswordError.Unknown(detail ?: ""))

            RegistrationError.InvalidFieldsError(parameters)
        }

        else -> RegistrationError.UnexpectedError
    }
}
