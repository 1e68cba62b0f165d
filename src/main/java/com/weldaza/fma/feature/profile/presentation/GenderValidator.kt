/*
 * Validates a profile gender choice in one of two modes chosen by the caller. LENIENT only demands
 * a non-blank option name, and only when the subscriber's required-field settings mark gender as
 * required. STRICT, for a required field, also checks the choice against the fetched gender
 * options and skips that check when none are returned.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.interactor.GetGenderOptions
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator
import app.model2.GenderOptionEntity
import app.params2.GetGenderOptionsParam

internal class GenderValidator(
    private val getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields,
    private val getGenderOptions: GetGenderOptions
) : ProfileFieldValidator<GenderOptionEntity> {

    object RequiredGender : ProfileEditorValidator.ValidationError
    object InvalidGender : ProfileEditorValidator.ValidationError

    private fun ValidatedField<GenderOptionEntity>.isEmptyValue(): Boolean {
        return !hasValue
    }

    /**
     * A value counts as present only when it is non-null and has a non-blank name. isEmptyValue is
     * its negation.
     */
    private val ValidatedField<GenderOptionEntity>.hasValue: Boolean
        get() = !value?.name.isNullOrBlank()

    private suspend fun isRequired(): Boolean {
        return getRequiredSubscriberProfileFields().gender
    }

    private suspend fun ValidatedField<GenderOptionEntity>.validateLenient(): ProfileFormValidation {
        // A present value returns before the required-fields lookup, so that lookup runs only for
        // empty values.
        if (hasValue) return ProfileFormValidation.ValidResult
        return if (isRequired()) {
            ProfileFormValidation.InvalidResult(RequiredGender)
        } else {
            ProfileFormValidation.ValidResult
        }
    }

    private suspend fun ValidatedField<GenderOptionEntity>.validateStrict(): ProfileFormValidation {
        // Unlike lenient mode, the required check comes first, so an optional gender passes even
        // with an unknown option.
        if (!isRequired()) return ProfileFormValidation.ValidResult

        val options = getGenderOptions(
            GetGenderOptionsParam()
        )
        return when {
            // An empty option list leaves nothing to compare against, so any value passes here,
            // even an empty one.
            options.isEmpty() -> ProfileFormValidation.ValidResult
            options.contains(value) -> ProfileFormValidation.ValidResult
            isEmptyValue() -> ProfileFormValidation.InvalidResult(RequiredGender)
            else -> ProfileFormValidation.InvalidResult(InvalidGender)
        }
    }

    override suspend fun validate(
        field: ValidatedField<GenderOptionEntity>,
        mode: ProfileFieldValidator.ValidationMode
    ): ProfileFormValidation {
        return when (mode) {
            ProfileFieldValidator.ValidationMode.STRICT -> field.validateStrict()
            ProfileFieldValidator.ValidationMode.LENIENT -> field.validateLenient()
        }
    }
}
