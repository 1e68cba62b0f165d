package com.weldaza.fma.feature.authentication.domain.interactor.param

/**
 * The fields of the create account form a validation applies to.
 */
enum class CreateAccountSubject {
    ALL,
    PASSWORD,
    FIRST_NAME,
    LAST_NAME,
    COUNTRY
}
