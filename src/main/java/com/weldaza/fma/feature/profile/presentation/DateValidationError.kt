/*
 * Two singleton date errors that plug into the profile editor validator's ValidationError type.
 */
package com.weldaza.fma.feature.profile.presentation

sealed class DateValidationError : ProfileEditorValidator.ValidationError {
    object TooEarly : DateValidationError()
    object TooLate : DateValidationError()
}
