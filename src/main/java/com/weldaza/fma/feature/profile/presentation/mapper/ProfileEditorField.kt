package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.BooleanFieldView
import com.weldaza.fma.feature.profile.presentation.DateValidationError
import com.weldaza.fma.feature.profile.presentation.ProfileBirthDateView
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.StringFieldView
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import java.time.LocalDate
import java.time.format.DateTimeFormatter

fun ValidatedField<LocalDate>.toDatePresentation(
    isRequired: Boolean,
    formatter: DateTimeFormatter,
    minDate: LocalDate,
    maxDate: LocalDate,
    genericErrorMapper: (ProfileEditorValidator.ValidationError) -> String,
    dateErrorMapper: (DateValidationError) -> String,
): ProfileBirthDateView {
    return ProfileBirthDateView(
        isRequired = isRequired,
        isValid = isRequired,
        errorMessage = whenValid { error: ProfileEditorValidator.ValidationError ->
            when (error) {
                is DateValidationError -> dateErrorMapper(error)
                else -> genericErrorMapper(error)
            }
        },
        date = valueIfSet,
        // LocalDate.MAX gets no display text
        displayValue = valueIfSet
            ?.takeIf { it != LocalDate.MAX }
            ?.format(formatter),
        formatter = formatter,
        minDate = minDate,
        maxDate = maxDate,
    )
}

fun ValidatedField<Boolean>.toBooleanPresentation(
    errorMapper: (ProfileEditorValidator.ValidationError) -> String,
): BooleanFieldView {
    return BooleanFieldView(
        isRequired = true,
        isValid = true,
        errorMessage = whenValid(errorMapper),
        value = value,
        valueIfSet = valueIfSet,
    )
}

fun ValidatedField<String>.toTextPresentation(
    required: Boolean,
    errorMapper: (ProfileEditorValidator.ValidationError) -> String,
): StringFieldView {
    return StringFieldView(
        isRequired = required,
        isValid = required,
        errorMessage = whenValid(errorMapper),
        value = valueIfSet,
        valueIfSet = valueIfSet,
    )
}
