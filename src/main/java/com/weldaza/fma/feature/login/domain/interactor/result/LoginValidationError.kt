package com.weldaza.fma.feature.login.domain.interactor.result

/**
 * Validation errors of the login credentials.
 */
enum class LoginValidationError {
    ERROR_USERNAME_PRESENCE,
    ERROR_PASSWORD_PRESENCE
}
