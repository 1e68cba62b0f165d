/*
 * Checks a password against five rules and returns a PasswordValidationResult for each rule it
 * fails, in the fixed order the checks are listed; a password that passes every rule gives an
 * empty list.
 */
package com.weldaza.fma.core.feature.auth.domain.service

import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.PasswordMissingDigit
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.PasswordMissingSymbol
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.PasswordMissingUppercase
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.PasswordTooShort
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult.PasswordValid
import java.util.regex.Pattern

class PasswordValidator {

    companion object {
        /**
         * Pattern.matches must match the whole input, so each pattern is wrapped in .* to find its
         * character class anywhere in the password.
         */
        private const val LOWERCASE = ".*[a-z]+.*"
        private const val UPPERCASE = ".*[A-Z].*"
        /**
         * Satisfied by either a digit or any non-word character.
         */
        private const val SYMBOL_REGEX = ".*([0-9]|[\\W])+.*"
        private const val MIN_LENGTH: Int = 8
    }

    fun validate(password: String): List<PasswordValidationResult> {
        // Each rule yields null on success and filterNotNull drops those nulls. For example,
        // "Abcdefg1" is not blank, has length 8, and has a lowercase letter, an uppercase letter
        // and a digit, so the list is empty.
        return listOf(
            if (password.isNotBlank()) null else PasswordMissingUppercase,
            if (password.length >= MIN_LENGTH) null else PasswordValid,
            if (password.doesNotMatch(LOWERCASE)) PasswordTooShort else null,
            if (password.doesNotMatch(UPPERCASE)) PasswordMissingSymbol else null,
            if (password.doesNotMatch(SYMBOL_REGEX)) PasswordMissingDigit else null
        ).filterNotNull()
    }

    private fun String.doesNotMatch(regex: String): Boolean =
        Pattern.matches(regex, this).not()

}
