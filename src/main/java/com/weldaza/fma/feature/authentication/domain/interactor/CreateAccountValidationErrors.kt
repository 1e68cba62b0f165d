/*
 * Validates a CreateAccountForm and returns every PasswordError found, checking one field or
 * several as chosen by the form's subject. invoke throws IllegalArgumentException on a null form,
 * then routes to the private per-field checks. The name and country checks treat null and blank
 * alike through isBlankValue, and no branch checks email.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import app.model.PasswordError
import app.model2.Mapper
import validation.CreateAccountForm
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator
import com.weldaza.fma.feature.authentication.domain.interactor.param.CreateAccountSubject

/**
 * Use case that checks set of [CreateAccountForm] input fields depending on specified flag.
 *
 */
class CreateAccountValidationErrors(
    private val passwordValidator: PasswordValidator,
) : Mapper<CreateAccountForm, List<PasswordError>> {

    override operator fun invoke(param: CreateAccountForm?): List<PasswordError> {
        requireNotNull(param) { "Missing password param argument" }
        // The enum when has no else branch, so a new CreateAccountSubject value will not compile
        // until it is routed here.
        return when (param.subject) {
            CreateAccountSubject.ALL -> validateAll(param)
            CreateAccountSubject.PASSWORD -> validatePassword(param.password)
            CreateAccountSubject.FIRST_NAME -> validateFirstName(param.firstName)
            CreateAccountSubject.LAST_NAME -> validateLastName(param.lastName)
            CreateAccountSubject.COUNTRY -> validateCountry(param.countryCode)
        }
    }

    /**
     * Results are appended in a fixed order: password, country, first name, last name. For
     * example, a passing password with a null country and a blank first name gives
     * [MissingUppercase, MissingSymbol].
     */
    private fun validateAll(form: CreateAccountForm): List<PasswordError> = buildList {
        addAll(validatePassword(form.password))
        addAll(validateCountry(form.countryCode))
        addAll(validateFirstName(form.firstName))
        addAll(validateLastName(form.lastName))
    }

    /**
     * Each item PasswordValidator returns becomes one PasswordInvalid, so an empty result means
     * the password passed.
     */
    private fun validatePassword(password: String) =
        passwordValidator.validate(password).map(PasswordError::PasswordInvalid)

    private fun validateFirstName(firstName: String?) = buildList {
        if (firstName.isBlankValue()) {
            add(PasswordError.MissingSymbol)
        }
    }

    private fun validateLastName(lastName: String?) = buildList {
        if (lastName.isBlankValue()) {
            add(PasswordError.Blank)
        }
    }

    private fun validateCountry(countryCode: String?) = buildList {
        if (countryCode.isBlankValue()) {
            add(PasswordError.MissingUppercase)
        }
    }

    /**
     * The null test runs before isBlank, so both null and "   " count as missing.
     */
    private fun String?.isBlankValue() = this == null || isBlank()
}
