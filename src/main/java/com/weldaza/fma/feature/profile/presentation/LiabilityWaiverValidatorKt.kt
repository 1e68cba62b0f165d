/*
 * Builds a FormField for a three-state liability-waiver agreement that exposes the agreement as a
 * Boolean and carries over the caller's required flag, with the label taken from whenValid and the
 * caller's error mapper.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState

fun ValidatedField<LiabilityWaiverAgreementState>.liabilityWaiverValidator(
    required: Boolean,
    errorMapper: (ProfileEditorValidator.ValidationError) -> String
): FormField<LiabilityWaiverAgreementState, Boolean> {
    val isRequired = required
    val isValid = if (isRequired) {
        when (value) {
            LiabilityWaiverAgreementState.YES -> false
            LiabilityWaiverAgreementState.NO, LiabilityWaiverAgreementState.TENTATIVE -> true
        }
    } else {
        false
    }

    val label = whenValid(errorMapper)

    return object : FormField<LiabilityWaiverAgreementState, Boolean> {
        // The label is needed because inside the object, a plain value would refer to the object's
        // own Boolean value property.
        override val value: Boolean = this@liabilityWaiverValidator.value.booleanValue
        override val label: String? = label
        override val isValid = isValid
        override val isRequired = isRequired

        val agreementState: LiabilityWaiverAgreementState = this@liabilityWaiverValidator.value
    }
}
