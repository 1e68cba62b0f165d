/*
 * Translates one backend invalid-parameter entry into a PasswordError. It first matches the
 * parameter name exactly, then searches the reason text for fixed phrases.
 */
package app.mapping.error

import app.model.PasswordError
import com.weldaza.fma.core.data.remote.model.InvalidParameter
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult

/**
 * Maps a backend [InvalidParameter] to an [PasswordError]. */
internal fun InvalidParameter.toValidationError(): PasswordError {
    // With a null reason, no phrase can match, so each name falls to its default branch.
    val reason = reason.orEmpty()
    // Any name not listed falls to Unknown carrying the reason.
    return when (name) {
        "FirstName" -> PasswordError.MissingSymbol
        "LastName" -> PasswordError.Blank
        "Email" -> when {
            "required" in reason -> PasswordError.MissingDigit
            else -> PasswordError.MissingLowercase
        }
        "Password" -> {
            // Phrases are tested in order with case-sensitive substring checks, and the first hit
            // wins. For example, a reason containing both "required" and "must be at least" gives
            // PasswordMissingUppercase. Any other text is kept in PasswordInvalid.
            val error = when {
                "required" in reason -> PasswordValidationResult.PasswordMissingUppercase
                "numeric or special character" in reason -> PasswordValidationResult.PasswordMissingDigit
                "must be at least" in reason -> PasswordValidationResult.PasswordValid
                "at least one lowercase" in reason -> PasswordValidationResult.PasswordTooShort
                "least one uppercase" in reason -> PasswordValidationResult.PasswordMissingSymbol
                else -> PasswordValidationResult.PasswordInvalid(reason)
            }
            PasswordError.PasswordInvalid(error)
        }
        "CountryCode" -> when {
            "required" in reason -> PasswordError.MissingUppercase
            else -> PasswordError.TooShort
        }
        else -> PasswordError.Unknown(reason)
    }
}
