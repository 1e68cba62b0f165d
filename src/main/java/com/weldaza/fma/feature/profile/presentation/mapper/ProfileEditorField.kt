/*
 * Turns validated profile-editor fields into view models for date, boolean and text inputs. Each
 * mapper passes a caller-supplied error-to-text function to the field's whenValid, and fills the
 * display and entity slots from the field's values.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.presentation.BooleanFieldView
import com.weldaza.fma.feature.profile.presentation.DateValidationError
import com.weldaza.fma.feature.profile.presentation.ProfileBirthDateView
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.StringFieldView
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Visibility and enablement both follow isRequired. DateValidationError goes to dateErrorMapper
 * and every other error to genericErrorMapper. The entity keeps LocalDate.MAX even though its
 * display text is dropped.
 */
fun ValidatedField<LocalDate>.toDatePresentation(
    isRequired: Boolean,
    formatter: DateTimeFormatter,
    minDate: LocalDate,
    maxDate: LocalDate,
    genericErrorMapper: (ProfileEditorValidator.ValidationError) -> String,
    dateErrorMapper: (DateValidationError) -> String,
): ProfileBirthDateView {
    return ProfileBirthDateView(
        visible = isRequired,
        enabled = isRequired,
        error = whenValid { error: ProfileEditorValidator.ValidationError ->
            when (error) {
                is DateValidationError -> dateErrorMapper(error)
                else -> genericErrorMapper(error)
            }
        },
        entity = valueIfSet,
        // LocalDate.MAX gets no display text
        displayValue = valueIfSet
            ?.takeIf { it != LocalDate.MAX }
            ?.format(formatter),
        formatter = formatter,
        minDate = minDate,
        maxDate = maxDate,
    )
}

/**
 * Always visible and enabled. displayValue reads value while entity reads valueIfSet, so the two
 * slots can differ.
 */
fun ValidatedField<Boolean>.toBooleanPresentation(
    errorMapper: (ProfileEditorValidator.ValidationError) -> String,
): BooleanFieldView {
    return BooleanFieldView(
        visible = true,
        enabled = true,
        error = whenValid(errorMapper),
        displayValue = value,
        entity = valueIfSet,
    )
}

/**
 * Takes the field as a parameter rather than as a receiver. validateRequired alone drives both
 * visibility and enablement.
 */
fun toTextPresentation(
    field: ValidatedField<String>,
    validateRequired: Boolean,
    mapError: (ProfileEditorValidator.ValidationError) -> String,
): StringFieldView {
    return StringFieldView(
        visible = validateRequired,
        enabled = validateRequired,
        error = field.whenValid(mapError),
        displayValue = field.valueIfSet,
        entity = field.valueIfSet,
    )
}
