/*
 * Requires a non-blank string whenever the injected predicate marks the field as required in the
 * configuration fetched on each validate call. When the field is not required, any value passes,
 * including null.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator
import app.model2.SubscriberProfileRequiredFieldsEntity

/**
 * Validator for string values that must be non-blank whenever the field is configured as required.
 */
class StringPresenceValidator(
    private val getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields,
    private val isRequired: (SubscriberProfileRequiredFieldsEntity) -> Boolean
) : ProfileFieldValidator<String> {
    override suspend fun validate(
        field: ValidatedField<String>,
        mode: ProfileFieldValidator.ValidationMode
    ): ProfileFormValidation {
        return if (isRequired(getRequiredSubscriberProfileFields())) {
            val value = field.value
            // isNullOrBlank treats whitespace-only input as missing, so "   " fails with the
            // Required error just as null and the empty string do.
            if (value.isNullOrBlank()) {
                ProfileFormValidation.InvalidResult(ProfileEditorValidator.Required)
            } else {
                ProfileFormValidation.ValidResult
            }
        } else {
            ProfileFormValidation.ValidResult
        }
    }
}
