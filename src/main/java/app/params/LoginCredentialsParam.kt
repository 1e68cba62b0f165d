/*
 * Holds a username and password; the credentials subject defaults to FORM.
 */
package app.params

import com.weldaza.fma.feature.login.domain.interactor.param.CredentialsSubject

class LoginCredentialsParam(
    val username: String,
    val password: String,
    val subject: CredentialsSubject = CredentialsSubject.FORM,
)
