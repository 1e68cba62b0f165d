/*
 * Seeds the profile editor state from a subscriber profile by wrapping each value in
 * ValidatedField.Original. Country and state come from the region the caller supplies, not from
 * the profile. Gender and referral are also passed in, already resolved by the caller.
 */
package app.mapper2

import app.model2.GenderOptionEntity
import app.model2.ReferralType
import app.model2.SubscriberClientProfile
import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.domain.UserRegion
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField

/**
 * gender and referredBy may be null, and a null is wrapped unchanged like any other value.
 */
fun SubscriberClientProfile.toProfileEditorState(
    region: UserRegion,
    referredBy: ReferralType?,
    gender: GenderOptionEntity?,
): SubscriberClientProfileEditorState {
    return SubscriberClientProfileEditorState(
        liabilityWaiverAgreementState = ValidatedField.Original(
            if (isLiabilityRelease) LiabilityWaiverAgreementState.YES else LiabilityWaiverAgreementState.NO,
        ),
        cellPhone = ValidatedField.Original(mobilePhone),
        workPhone = ValidatedField.Original(workPhone),
        homePhone = ValidatedField.Original(homePhone),
        country = ValidatedField.Original(region.country),
        address = ValidatedField.Original(addressLine),
        city = ValidatedField.Original(city),
        state = ValidatedField.Original(region.province),
        zip = ValidatedField.Original(postalCode),
        emergencyContactName = ValidatedField.Original(emergencyContactInfoName),
        emergencyContactRelationship = ValidatedField.Original(emergencyContactInfoRelationship),
        emergencyContactPhone = ValidatedField.Original(emergencyContactInfoPhone),
        emergencyContactEmail = ValidatedField.Original(emergencyContactInfoEmail),
        birthDate = ValidatedField.Original(birthDate),
        gender = ValidatedField.Original(gender),
        referredBy = ValidatedField.Original(referredBy),
        firstName = ValidatedField.Original(firstName),
        middleName = ValidatedField.Original(middleName),
        lastName = ValidatedField.Original(lastName),
        emailOptIn = ValidatedField.Original(isEmailOptIn),
    )
}
