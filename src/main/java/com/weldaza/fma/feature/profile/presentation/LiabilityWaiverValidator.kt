package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.domain.interactor.GetLiabilityWaiver
import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator

/**
 * Validates that the user has agreed to the liability waiver when required.
 *
 * @property getLiabilityWaiver Retrieves the liability waiver configuration.
 */
class LiabilityWaiverValidator(
    private val getLiabilityWaiver: GetLiabilityWaiver,
) : ProfileFieldValidator<LiabilityWaiverAgreementState> {

    /** Validation error for a missing liability waiver agreement. */
    object AgreementRequired : ProfileEditorValidator.ValidationError

    override suspend fun validate(
        field: ValidatedField<LiabilityWaiverAgreementState>,
        mode: ProfileFieldValidator.ValidationMode,
    ): ProfileFormValidation {
        // The waiver setting is read on every call, and the mode argument is ignored; a disabled
        // or optional waiver accepts any answer, including NO.
        val waiver = getLiabilityWaiver()
        if (!waiver.isEnabled || !waiver.isRequired) {
            return ProfileFormValidation.ValidResult
        }
        // Only an explicit NO fails; every other agreement state passes.
        return when (field.value) {
            LiabilityWaiverAgreementState.NO -> ProfileFormValidation.InvalidResult(AgreementRequired)
            else -> ProfileFormValidation.ValidResult
        }
    }
}
