package com.weldaza.fma.feature.profile.presentation

import app.model2.ReferralType
import com.weldaza.fma.feature.profile.domain.interactor.GetReferralTypes
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator

/**
 * Validates the referral type selection.
 *
 * In lenient mode this validator only enforces the requirement when the field
 * is marked as required. In strict mode it also ensures that the
 * selection matches one of the configured referral types.
 *
 * @property getRequiredSubscriberProfileFields Provides the required profile fields.
 * @property getReferralTypes Retrieves the list of valid referral types.
 */
class ReferralTypeValidator(
    private val getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields,
    private val getReferralTypes: GetReferralTypes,
) : ProfileFieldValidator<ReferralType?> {

    /** Validation error indicating the user must provide a referral type. */
    object ReferralTypeRequired : ProfileEditorValidator.ValidationError

    /** Validation error indicating the provided referral type is not one of the available referral types. */
    object ReferralTypeInvalid : ProfileEditorValidator.ValidationError

    /** Whether the field has no non-blank referral type. */
    private fun isMissing(field: ValidatedField<ReferralType?>): Boolean = !hasValue(field)

    /** Whether the new value contains a non-blank referral type. */
    private fun hasValue(field: ValidatedField<ReferralType?>): Boolean =
        !field.value?.name.isNullOrBlank()

    /**
     * The required flag is read again on every call, so a change in the profile field settings
     * applies at the next validation.
     */
    private suspend fun isRequired(): Boolean =
        getRequiredSubscriberProfileFields().referredBy

    private suspend fun validateLenient(
        field: ValidatedField<ReferralType?>
    ): ProfileFormValidation {
        // In lenient mode any non-blank name passes, even if it is not a configured referral type.
        // The required flag is read only when the value is missing.
        return if (hasValue(field)) {
            ProfileFormValidation.ValidResult
        } else if (isRequired()) {
            ProfileFormValidation.InvalidResult(ReferralTypeRequired)
        } else {
            ProfileFormValidation.ValidResult
        }
    }

    private suspend fun validateStrict(
        field: ValidatedField<ReferralType?>
    ): ProfileFormValidation {
        // When the field is optional, strict mode accepts anything, including a type that is not
        // configured.
        if (!isRequired()) {
            return ProfileFormValidation.ValidResult
        }

        val referralTypes = getReferralTypes()
        // With no configured types there is nothing to match, so any value passes, including none.
        if (referralTypes.isEmpty()) return ProfileFormValidation.ValidResult

        return when {
            // Membership is checked first, so a listed type passes even if its name is blank.
            referralTypes.contains(field.value) -> ProfileFormValidation.ValidResult
            // An unlisted value with a null or blank name reports Required, not Invalid.
            isMissing(field) -> ProfileFormValidation.InvalidResult(ReferralTypeRequired)

            else -> ProfileFormValidation.InvalidResult(ReferralTypeInvalid)
        }
    }

    override suspend fun validate(
        field: ValidatedField<ReferralType?>,
        mode: ProfileFieldValidator.ValidationMode
    ): ProfileFormValidation = when (mode) {
        ProfileFieldValidator.ValidationMode.STRICT -> validateStrict(field)
        ProfileFieldValidator.ValidationMode.LENIENT -> validateLenient(field)
    }
}
