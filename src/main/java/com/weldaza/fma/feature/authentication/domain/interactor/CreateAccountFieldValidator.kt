/*
 * Maps one sign-up field, wrapped in a ValidationParams subtype, to the list of PasswordError
 * values it fails, with invoke dispatching to one check per subtype. The password check delegates
 * to the injected PasswordValidator. The name, country and email checks are local and add at most
 * one error each. A null param yields an empty list, and each check is public so tests can call it
 * directly.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import androidx.annotation.VisibleForTesting
import androidx.core.util.PatternsCompat
import app.model.PasswordError
import app.model2.Mapper
import validation.ValidationParams
import com.weldaza.fma.core.feature.auth.domain.service.PasswordValidator

class CreateAccountFieldValidator(
    private val passwordValidator: PasswordValidator,
) : Mapper<ValidationParams, List<PasswordError>> {

    override operator fun invoke(param: ValidationParams?): List<PasswordError> {
        // The when has no else branch, so it compiles only while its cases cover every
        // ValidationParams subtype; adding a subtype forces a new branch here.
        return when (param) {
            is ValidationParams.FirstNameParam -> validateFirstName(param)
            is ValidationParams.LastNameParam -> validateLastName(param)
            is ValidationParams.CountryCodeParam -> validateCountry(param)
            is ValidationParams.EmailParam -> validateEmail(param)
            is ValidationParams.PasswordParam -> validatePassword(param)
            null -> emptyList()
        }
    }

    @VisibleForTesting
    fun validatePassword(param: ValidationParams.PasswordParam) =
        passwordValidator.validate(param.password).map(PasswordError::PasswordInvalid)

    @VisibleForTesting
    fun validateEmail(param: ValidationParams.EmailParam): List<PasswordError> = buildList {
        // Blank is tested first, so an empty email gives only MissingDigit, and a non-blank
        // address that fails the EMAIL_ADDRESS pattern gives only MissingLowercase.
        when {
            param.email.isBlank() -> {
                add(PasswordError.MissingDigit)
            }
            !PatternsCompat.EMAIL_ADDRESS.matcher(param.email).matches() -> {
                add(PasswordError.MissingLowercase)
            }
        }
    }

    @VisibleForTesting
    fun validateLastName(param: ValidationParams.LastNameParam) = buildList {
        if (param.lastName.isBlank()) {
            add(PasswordError.Blank)
        }
    }

    @VisibleForTesting
    fun validateFirstName(param: ValidationParams.FirstNameParam) = buildList {
        if (param.firstName.isBlank()) {
            add(PasswordError.MissingSymbol)
        }
    }

    @VisibleForTesting
    fun validateCountry(param: ValidationParams.CountryCodeParam) = buildList {
        // Only null counts as missing here, so an empty or blank code passes.
        if (param.countryCode == null) {
            add(PasswordError.MissingUppercase)
        }
    }
}
