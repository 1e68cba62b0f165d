package com.weldaza.fma.feature.profile.domain

enum class LiabilityWaiverAgreementState(val booleanValue: Boolean) {
    YES(true),
    NO(false),
    TENTATIVE(true)
}
