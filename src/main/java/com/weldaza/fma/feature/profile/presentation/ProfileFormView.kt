/*
 * Bundles one view object per editable profile field, together with two flags that decide whether
 * the emergency contact group and the additional info header show. Country, province, gender and
 * referral use typed auto-complete views. Birth date has its own view. The waiver pairs an
 * agreement state with a Boolean. Email opt-in is a Boolean field, and every other field is a
 * string view.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import app.model2.CountryEntity
import app.model2.GenderOptionEntity
import app.model2.Province2
import app.model2.ReferralType

/**
 * As a data class, equality covers every field view and both flags, and copy() changes one field
 * while keeping the rest.
 */
data class ProfileFormView(
    // Auto-complete fields (gender, referral, country, province)
    val genderView: AutoCompleteFieldView<GenderOptionEntity>,
    val referralView: AutoCompleteFieldView<ReferralType>,
    val countryView: AutoCompleteFieldView<CountryEntity>,
    val provinceView: AutoCompleteFieldView<Province2>,
    // Date field (birthdate)
    val birthDateView: ProfileBirthDateView,
    // Boolean field (liability waiver)
    val liabilityWaiverView: FormField<LiabilityWaiverAgreementState, Boolean>,
    // Email opt-in field
    val emailOptInView: BooleanFieldView,
    // Phone fields
    val cellPhoneView: StringFieldView,
    val workPhoneView: StringFieldView,
    val homePhoneView: StringFieldView,
    // Address fields
    val addressView: StringFieldView,
    val cityView: StringFieldView,
    val postalCodeView: StringFieldView,
    // Emergency contact fields
    val emergencyContactName: StringFieldView,
    val emergencyContactRelationshipView: StringFieldView,
    val emergencyContactPhoneView: StringFieldView,
    val emergencyContactEmailView: StringFieldView,
    // Additional information fields
    val middleNameView: StringFieldView,
    // Visibility states
    val emergencyContactGroupVisible: Boolean,
    val additionalInfoHeaderVisible: Boolean
)
