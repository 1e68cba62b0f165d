/*
 * Validates a profile date against the inclusive range minDate to maxDate. It checks the date only
 * when the injected isRequired predicate, applied to the subscriber's required-field settings,
 * says the field is required. LocalDate.MAX marks an empty date and is reported as missing.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator
import java.time.LocalDate
import app.model2.SubscriberProfileRequiredFieldsEntity

internal class DateValidator(
    private val getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields,
    private val minDate: LocalDate,
    private val maxDate: LocalDate,
    private val isRequired: (SubscriberProfileRequiredFieldsEntity) -> Boolean
) : ProfileFieldValidator<LocalDate> {

    override suspend fun validate(
        field: ValidatedField<LocalDate>,
        mode: ProfileFieldValidator.ValidationMode
    ): ProfileFormValidation {
        val requiredFields = getRequiredSubscriberProfileFields()
        // When the field is optional, any value passes, LocalDate.MAX included.
        if (!isRequired(requiredFields)) {
            return ProfileFormValidation.ValidResult
        }

        val date = field.value
        return when {
            // This is checked first so LocalDate.MAX gives MissingDate rather than TooLate, which
            // it would otherwise get whenever maxDate is earlier.
            date == LocalDate.MAX -> {
                ProfileFormValidation.InvalidResult(
                    ProfileEditorValidator.MissingDate
                )
            }

            // Example: with minDate 1900-01-01, a date of 1899-12-31 is TooEarly, while 1900-01-01
            // itself passes because isBefore is strict.
            date.isBefore(minDate) -> {
                ProfileFormValidation.InvalidResult(
                    DateValidationError.TooEarly
                )
            }

            date.isAfter(maxDate) -> {
                ProfileFormValidation.InvalidResult(
                    DateValidationError.TooLate
                )
            }

            else -> ProfileFormValidation.ValidResult
        }
    }
}
