package com.weldaza.fma.feature.login.domain.interactor.param

/**
 * The part of the login credentials a validation applies to.
 */
enum class CredentialsSubject {
    USERNAME,
    PASSWORD,
    FORM
}
