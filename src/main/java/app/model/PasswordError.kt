/*
 * A closed set of password failures: singleton objects for fixed rule breaches, Unknown carrying a
 * message, and PasswordInvalid wrapping a whole validation result.
 */
package app.model

import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult

sealed class PasswordError {
    object TooShort : PasswordError()
    object MissingUppercase : PasswordError()
    object MissingLowercase : PasswordError()
    object MissingDigit : PasswordError()
    object MissingSymbol : PasswordError()
    object Blank : PasswordError()
    data class Unknown(val message: String) : PasswordError()
    data class PasswordInvalid(val result: PasswordValidationResult) : PasswordError()
}
