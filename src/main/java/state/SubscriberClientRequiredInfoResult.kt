package state

import app.profile.AllowCreateSubscriberClientProfileResult

data class SubscriberClientRequiredInfoResult(
    val hasBillingInfo: Boolean, // If the client has billing information saved.
    val hasRequiredFields: Boolean, // If the required fields are filled by the client user. When false, [canCreateProfile] tells if a client profile can be created on the fly.
    val canCreateProfile: AllowCreateSubscriberClientProfileResult, // If [hasRequiredFields] is [false], this determines if a client profile can be created on the fly.
    val hasSignedWaiver: Boolean = false, // If the client has agreed to the studio's liability waiver.
) {
    /**
     * These are computed once at construction. copy() builds a new instance, so they are
     * recomputed there.
     */
    val needsBillingInfo: Boolean = hasBillingInfo.not()
    /**
     * needsRequiredFields and shouldCreateProfile never both hold. Both are false when
     * hasRequiredFields is true.
     */
    val needsRequiredFields: Boolean = (hasRequiredFields.not() && canCreateProfile.allowCreateSubscriberClientProfile.not())
    val shouldCreateProfile: Boolean = (hasRequiredFields.not() && canCreateProfile.allowCreateSubscriberClientProfile)

    companion object {
        // With these defaults, needsBillingInfo and shouldCreateProfile are true,
        // needsRequiredFields is false, and hasSignedWaiver is false.
        @JvmStatic
        val DEFAULT = SubscriberClientRequiredInfoResult(
            hasBillingInfo = false,
            hasRequiredFields = false,
            canCreateProfile = AllowCreateSubscriberClientProfileResult(
                allowCreateSubscriberClientProfile = true,
                rawPhoneNumber = null,
                displayPhoneNumber = null
            )
        )
    }
}
