package com.weldaza.fma.feature.login.domain.interactor.result

/**
 * Steps of a login submission: the credentials passed validation, then the user was authorized.
 */
enum class LoginValidationResult {
    VALIDATION_SUCCESS,
    AUTHORIZATION_SUCCESS
}
