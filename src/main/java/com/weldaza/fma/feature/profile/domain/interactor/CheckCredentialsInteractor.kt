package com.weldaza.fma.feature.profile.domain.interactor

import repository.PaymentMethodService

class CheckCredentialsInteractor(
    private val credentialsManager: app.enrollment.CredentialsManager,
    private val repository: PaymentMethodService,
) :  app.model2.SuspendInvoker<String, Boolean> {
    override suspend operator fun invoke(param: String?): Boolean {
        if (param == null) throw IllegalArgumentException()
        val credentials = credentialsManager.getCredentials()
        return repository.deletePaymentMethod(param, credentials)
    }
}
