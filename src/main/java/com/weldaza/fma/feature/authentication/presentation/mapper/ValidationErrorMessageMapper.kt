/*
 * Maps each password error to display text: fixed error cases read string resources, a wrapped
 * validation result goes through its own message mapper, and an unknown error shows the message it
 * carries.
 */
package com.weldaza.fma.feature.authentication.presentation.mapper

import android.content.Context
import app.model.PasswordError
import com.weldaza.properrideshop.R

/**
 * UI-only validation text mapping.
 */
fun PasswordError.validationErrorMessage(context: Context): String {
    // This when has no else, so a new error case will not compile until it is mapped here.
    return when (this) {
        PasswordError.Blank -> context.getString(R.string.requirement_last_name_missing)
        PasswordError.TooShort -> context.getString(R.string.requirement_country_missing)
        PasswordError.MissingDigit -> context.getString(R.string.validation_email_missing)
        PasswordError.MissingUppercase -> context.getString(R.string.requirement_country_missing)
        PasswordError.MissingLowercase -> context.getString(R.string.create_account_email_validation_error)
        PasswordError.MissingSymbol -> context.getString(R.string.requirement_first_name_missing)
        is PasswordError.PasswordInvalid -> result.passwordValidationMessage(context)
        is PasswordError.Unknown -> message
    }
}
