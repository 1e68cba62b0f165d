/*
 * Lists the outcomes of checking a password. Five singleton objects name fixed outcomes, and
 * PasswordInvalid carries a free-form message. Because the class is sealed, a when over it can be
 * exhaustive.
 */
package com.weldaza.fma.feature.authentication.domain

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
sealed class PasswordValidationResult {
    @StabilityInferred(parameters = 0)
    object PasswordValid : PasswordValidationResult()
    @StabilityInferred(parameters = 0)
    object PasswordTooShort : PasswordValidationResult()

    @StabilityInferred(parameters = 0)
    object PasswordMissingDigit : PasswordValidationResult()

    @StabilityInferred(parameters = 0)
    object PasswordMissingUppercase : PasswordValidationResult()

    @StabilityInferred(parameters = 0)
    object PasswordMissingSymbol : PasswordValidationResult()

    /**
     * As a data class, two results with the same message compare equal.
     */
    @StabilityInferred(parameters = 0)
    data class PasswordInvalid(val message: String) : PasswordValidationResult()
}
