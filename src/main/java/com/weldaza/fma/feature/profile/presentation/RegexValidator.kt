/*
 * Validates a string profile field against a regular expression, but only when the injected
 * predicate finds the field required in the configuration fetched on each call. A required value
 * that is null or blank gets the shared Required error before the pattern is tried, and a value
 * that fails the pattern gets RegexMismatch.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator
import app.model2.SubscriberProfileRequiredFieldsEntity

/**
 * Field validator for strings that must match the provided regular expression when required.
 */
class RegexValidator(
    private val getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields,
    private val regex: Regex,
    private val isRequired: (SubscriberProfileRequiredFieldsEntity) -> Boolean
) : ProfileFieldValidator<String> {

    /**
     * Error that represents a regex mismatch.
     */
    object RegexMismatch : ProfileEditorValidator.ValidationError

    override suspend fun validate(
        field: ValidatedField<String>,
        mode: ProfileFieldValidator.ValidationMode
    ): ProfileFormValidation {
        return if (isRequired(getRequiredSubscriberProfileFields())) {
            val value = field.value
            when {
                value.isNullOrBlank() -> ProfileFormValidation.InvalidResult(ProfileEditorValidator.Required)
                // Regex.matches needs the whole value to fit the pattern, so the pattern [0-9]+
                // rejects 12a even though it starts with digits.
                !regex.matches(value) -> ProfileFormValidation.InvalidResult(RegexMismatch)
                else -> ProfileFormValidation.ValidResult
            }
        } else {
            ProfileFormValidation.ValidResult
        }
    }
}
