/*
 * Liability waiver agreement states, each carrying a boolean view.
 */
package com.weldaza.fma.feature.profile.domain

enum class LiabilityWaiverAgreementState(val booleanValue: Boolean) {
    YES(true),
    NO(false),
    TENTATIVE(true);

    companion object {
        /**
         * Maps true to YES and false to NO, so TENTATIVE never comes from here even though its
         * booleanValue is true.
         */
        fun fromBoolean(agreed: Boolean): LiabilityWaiverAgreementState = if (agreed) YES else NO
    }
}

typealias LiabilityWaiverAgreementStates = LiabilityWaiverAgreementState

fun Boolean.toLiabilityWaiverAgreementState(): LiabilityWaiverAgreementState =
    LiabilityWaiverAgreementState.fromBoolean(this)
