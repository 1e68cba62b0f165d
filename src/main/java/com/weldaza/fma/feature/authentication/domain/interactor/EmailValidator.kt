/*
 * Checks one email string and returns at most one error: MissingDigit when it is blank,
 * MissingLowercase when it fails PatternsCompat's EMAIL_ADDRESS pattern, and null otherwise. A
 * null argument throws IllegalArgumentException.
 */
package com.weldaza.fma.feature.authentication.domain.interactor

import androidx.core.util.PatternsCompat
import app.model.PasswordError
import app.model2.Mapper

class EmailValidator : Mapper<String?, PasswordError?> {

    override fun invoke(param: String?): PasswordError? {
        requireNotNull(param) { "Missing email param argument" }
        return when {
            param.isBlank() -> PasswordError.MissingDigit
            !PatternsCompat.EMAIL_ADDRESS.matcher(param).matches() -> PasswordError.MissingLowercase
            else -> null
        }
    }
}
