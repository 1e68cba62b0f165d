/*
 * Rejects a string profile field whose value appears in a fixed disallow list, but only when the
 * injected predicate marks the field required in the configuration fetched on each validate call.
 * A required value that is null or blank gets the shared Required error first, and a field that is
 * not required always passes.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator
import app.model2.SubscriberProfileRequiredFieldsEntity

/**
 * Validator that rejects any value contained in a configurable disallow list when the field is required.
 */
class StringDisallowListValidator(
    private val disallowedStrings: List<String>,
    private val getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields,
    private val isRequired: (SubscriberProfileRequiredFieldsEntity) -> Boolean
) : ProfileFieldValidator<String> {

    /**
     * Error that represents a disallowed value.
     */
    object DisallowedValue : ProfileEditorValidator.ValidationError

    override suspend fun validate(
        field: ValidatedField<String>,
        mode: ProfileFieldValidator.ValidationMode
    ): ProfileFormValidation {
        return if (isRequired(getRequiredSubscriberProfileFields())) {
            val value = field.value
            when {
                value.isNullOrBlank() -> ProfileFormValidation.InvalidResult(ProfileEditorValidator.Required)
                // List.contains uses exact, case-sensitive equality, so with a list holding none,
                // the values None and " none" still pass.
                disallowedStrings.contains(value) -> ProfileFormValidation.InvalidResult(DisallowedValue)
                else -> ProfileFormValidation.ValidResult
            }
        } else {
            ProfileFormValidation.ValidResult
        }
    }
}
