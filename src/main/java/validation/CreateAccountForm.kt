/*
 * Account sign-up input where only the password is required; subject defaults to ALL.
 */
package validation

import com.weldaza.fma.feature.authentication.domain.interactor.param.CreateAccountSubject

data class CreateAccountForm(
    val password: String,
    val firstName: String?,
    val lastName: String?,
    val countryCode: String?,
    val subject: CreateAccountSubject = CreateAccountSubject.ALL,
)
