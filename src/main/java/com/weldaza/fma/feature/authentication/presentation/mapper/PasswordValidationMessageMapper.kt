/*
 * Turns a password check result into user-facing text: an invalid result shows the message it
 * carries, and every other case gets one generic requirements message.
 */
package com.weldaza.fma.feature.authentication.presentation.mapper

import android.content.Context
import com.weldaza.fma.feature.authentication.domain.PasswordValidationResult
import com.weldaza.properrideshop.R

/**
 * UI-only validation text mapping.
 */
fun PasswordValidationResult.passwordValidationMessage(context: Context): String =
    when (this) {
        // The valid case is grouped here too, so it also yields the requirements message rather
        // than an empty string.
        PasswordValidationResult.PasswordValid,
        PasswordValidationResult.PasswordTooShort,
        PasswordValidationResult.PasswordMissingUppercase,
        PasswordValidationResult.PasswordMissingDigit,
        PasswordValidationResult.PasswordMissingSymbol,
        -> context.getString(R.string.does_not_meet_requirements)

        is PasswordValidationResult.PasswordInvalid -> this.message
    }
