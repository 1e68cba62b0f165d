/*
 * Reports whether the credentials manager currently holds credentials; the string argument must be
 * non-null but is otherwise unused.
 */
package com.weldaza.fma.feature.profile.domain.interactor

class CheckCredentialsInteractor(
    private val credentialsManager: app.enrollment.CredentialsManager,
) :  app.model2.SuspendInvoker<String, Boolean> {
    override suspend operator fun invoke(param: String?): Boolean {
        if (param == null) throw IllegalArgumentException()
        return credentialsManager.getCredentials() != null
    }
}
