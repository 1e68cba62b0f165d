/*
 * A suspend function object that requests a verification email for the captured address through
 * the view model's requestVerificationEmailSent interactor.
 */
package com.weldaza.fma.feature.login

import app.params.VerificationEmailRequest

/**
 * Requests the verification email for [email].
 */
internal class LoginViewModelSendVerificationEmailResultClosure1x1(
    private val model: LoginViewModel,
    private val email: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        model.requestVerificationEmailSent.invoke(VerificationEmailRequest(email))
    }
}
