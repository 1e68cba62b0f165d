package com.weldaza.fma.feature.authentication.presentation

/**
 * Steps of the create account form: the e-mail address first, then the profile and password.
 */
sealed class CreateAccountStep {
    object Step1 : CreateAccountStep()

    object Step2 : CreateAccountStep()
}
