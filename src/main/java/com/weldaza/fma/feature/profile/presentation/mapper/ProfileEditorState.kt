/*
 * Merges two editor states for the subscriber profile form, turns an editor state into a
 * SubscriberClientProfile record, and maps an editor state into the view state the form shows.
 * mergeWithPending builds each field from either the pending state or the current one, choosing
 * per field through preferredOrFallback. The waiver answer follows its own merge rule.
 * toPresentation runs every field through its mapper, using the site's required-field flags and
 * the error texts from ProfileEditorParams, then returns a finished or form-loaded view state
 * according to the editor's validation state. toUserProfile takes names and email from the
 * connected user rather than from the form.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.domain.ProfileUser
import com.weldaza.fma.feature.profile.presentation.DateValidationError
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.ProfileFormView
import com.weldaza.fma.feature.profile.presentation.ProfileSaveButtonView
import com.weldaza.fma.feature.profile.presentation.ProfileViewState
import com.weldaza.fma.feature.profile.presentation.SubscriberClientProfileEditorState
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import com.weldaza.fma.feature.profile.presentation.liabilityWaiverValidator
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import app.model2.ConnectUserProfile
import app.model2.CountryEntity
import app.model2.GenderOptionEntity
import app.model2.LiabilityWaiverEntity
import app.model2.NumericId
import app.model2.Province2
import app.model2.ReferralType
import app.model2.SubscriberClientProfile
import app.model2.SubscriberProfileRequiredFieldsEntity
import params.ProfileEditorParams

/**
 * Keeps a pending waiver result; otherwise an accepted waiver of the current state wins over the pending one.
 */
private fun mergeLiabilityWaiverAgreementState(
    current: SubscriberClientProfileEditorState,
    pending: SubscriberClientProfileEditorState,
): ValidatedField<LiabilityWaiverAgreementState> {
    // A pending waiver answer that passed validation always wins, even when it replaces an earlier
    // YES.
    return if (pending.liabilityWaiverAgreementState.isResultValid()) {
        pending.liabilityWaiverAgreementState
    } else if (current.liabilityWaiverAgreementState.value == LiabilityWaiverAgreementState.YES) {
        current.liabilityWaiverAgreementState
    } else {
        pending.liabilityWaiverAgreementState
    }
}

/**
 * Builds a fresh state field by field, reading each field from pending first; only the fields
 * named here are taken from either state. firstName and homePhone take the pending value only when
 * it is non-null and non-empty, so a blank entry keeps the current text: pending "" with current
 * "abc" gives "abc". Every other field uses the default predicate of preferredOrFallback.
 */
fun SubscriberClientProfileEditorState.mergeWithPending(pending: SubscriberClientProfileEditorState) =
    SubscriberClientProfileEditorState(
        liabilityWaiverAgreementState = mergeLiabilityWaiverAgreementState(
            current = this,
            pending = pending,
        ),
        firstName = preferredOrFallback(
            pending = pending,
            current = this,
            getFormField = { it.firstName },
            takePendingIf = { !value.isNullOrEmpty() },
        ),
        lastName = preferredOrFallback(pending = pending, current = this, getFormField = { it.lastName }),
        gender = preferredOrFallback(pending = pending, current = this, getFormField = { it.gender }),
        middleName = preferredOrFallback(pending = pending, current = this, getFormField = { it.middleName }),
        address = preferredOrFallback(pending = pending, current = this, getFormField = { it.address }),
        zip = preferredOrFallback(pending = pending, current = this, getFormField = { it.zip }),
        country = preferredOrFallback(pending = pending, current = this, getFormField = { it.country }),
        state = preferredOrFallback(pending = pending, current = this, getFormField = { it.state }),
        city = preferredOrFallback(pending = pending, current = this, getFormField = { it.city }),
        referredBy = preferredOrFallback(pending = pending, current = this, getFormField = { it.referredBy }),
        emergencyContactRelationship = preferredOrFallback(pending = pending, current = this, getFormField = {
            it.emergencyContactRelationship
        }),
        emergencyContactPhone = preferredOrFallback(pending = pending, current = this, getFormField = {
            it.emergencyContactPhone
        }),
        emergencyContactEmail = preferredOrFallback(pending = pending, current = this, getFormField = {
            it.emergencyContactEmail
        }),
        emergencyContactName = preferredOrFallback(pending = pending, current = this, getFormField = {
            it.emergencyContactName
        }),
        birthDate = preferredOrFallback(pending = pending, current = this, getFormField = { it.birthDate }),
        homePhone = preferredOrFallback(
            pending = pending,
            current = this,
            getFormField = { it.homePhone },
            takePendingIf = { !value.isNullOrEmpty() },
        ),
        emailOptIn = preferredOrFallback(pending = pending, current = this, getFormField = { it.emailOptIn }),
        cellPhone = preferredOrFallback(pending = pending, current = this, getFormField = { it.cellPhone }),
        workPhone = preferredOrFallback(pending = pending, current = this, getFormField = { it.workPhone }),
    )

/**
 * Returns the field of [pending] when [takePendingIf] holds for it, otherwise the field of [current].
 */
private fun <D, T : ValidatedField<D>> preferredOrFallback(
    pending: SubscriberClientProfileEditorState,
    current: SubscriberClientProfileEditorState,
    getFormField: (SubscriberClientProfileEditorState) -> T,
    takePendingIf: T.() -> Boolean = { ProfileEditorStatePreferredOrFallbackClosure(this) },
): T {
    // Despite its name, this holds the field read from pending; the field of current is read only
    // when the predicate rejects this one.
    val currentFieldValue = getFormField(pending)
    // takePendingIf runs with the field as its receiver, so both the default check and the lambdas
    // passed by mergeWithPending see value and the field's other members directly.
    return if (currentFieldValue.takePendingIf()) {
        currentFieldValue
    } else {
        getFormField(current)
    }
}

/**
 * First name, last name and email come from fromConnectUser, so edits to the form's firstName and
 * lastName are not carried into the record. Null text fields become empty strings. Country and
 * state send their code, while gender and referral send their name. isMale is true only when the
 * gender name matches "male" ignoring case: "MALE" gives true, while "female" or no gender gives
 * false, because the nullable equals treats null and "male" as unequal. isCompany is always false.
 */
fun SubscriberClientProfileEditorState.toUserProfile(
    fromConnectUser: ConnectUserProfile,
    siteId: NumericId,
) = SubscriberClientProfile(
    identityUserId = fromConnectUser.identityUserId,
    siteId = siteId,
    addressLine = address.value.orEmpty(),
    birthDate = birthDate.value,
    city = city.value.orEmpty(),
    country = country.value?.code.orEmpty(),
    email = fromConnectUser.username,
    isEmailOptIn = emailOptIn.value,
    emergencyContactInfoEmail = emergencyContactEmail.value.orEmpty(),
    emergencyContactInfoName = emergencyContactName.value.orEmpty(),
    emergencyContactInfoPhone = emergencyContactPhone.value.orEmpty(),
    emergencyContactInfoRelationship = emergencyContactRelationship.value.orEmpty(),
    firstName = fromConnectUser.firstName,
    gender = gender.value?.name.orEmpty(),
    homePhone = homePhone.value.orEmpty(),
    isCompany = false,
    isMale = gender.value?.name.equals("male", ignoreCase = true),
    lastName = fromConnectUser.lastName,
    isLiabilityRelease = liabilityWaiverAgreementState.value.booleanValue,
    middleName = middleName.value.orEmpty(),
    mobilePhone = cellPhone.value.orEmpty(),
    postalCode = zip.value.orEmpty(),
    referredBy = referredBy.value?.name.orEmpty(),
    state = state.value?.code.orEmpty(),
    workPhone = workPhone.value.orEmpty(),
)

/**
 * Each default error mapper ignores the specific error it receives and returns one fixed message
 * from params; callers can pass their own mappers to vary the text. The date formatter and bounds
 * also default to params.
 */
fun SubscriberClientProfileEditorState.toPresentation(
    params: ProfileEditorParams,
    requiredFields: SubscriberProfileRequiredFieldsEntity,
    genderOptions: List<GenderOptionEntity>,
    referralOptions: List<ReferralType>,
    countryList: List<CountryEntity>,
    stateList: List<Province2>,
    userIdentityInfo: ProfileUser,
    liabilityWaiverEntity: LiabilityWaiverEntity,
    birthDateFormatter: DateTimeFormatter = params.birthDateFormatter,
    minDate: LocalDate = params.minBirthDate,
    maxDate: LocalDate = params.maxBirthDate,
    requiredFieldError: (ProfileEditorValidator.ValidationError) -> String = { params.requiredFieldErrorMessage },
    dateErrorMapper: (DateValidationError) -> String = { params.invalidDateErrorMessage },
    countryErrorMapper: (ProfileEditorValidator.ValidationError) -> String = { params.countryErrorMessage },
    stateErrorMapper: (ProfileEditorValidator.ValidationError) -> String = { params.stateErrorMessage },
): ProfileViewState {
    // From here on, each local shadows the receiver property of the same name. Later uses, such as
    // the ProfileFormView arguments, therefore refer to the mapped views, not the editor fields.
    // Gender uses params.noSelectionTitle as its no-selection entry.
    val gender = gender.toGenderField(
        requiredFields.gender,
        genderOptions,
        params.noSelectionTitle,
        requiredFieldError
    )
    val referredBy = referredBy.toReferralField(
        requiredFields.referredBy,
        referralOptions,
        requiredFieldError
    )

    // Country is required in every case, whatever requiredFields says.
    val country = country.toCountryField(
        required = true,
        options = countryList,
        errorMapper = countryErrorMapper
    )

    // State reuses noSelectionTitle as its not-applicable text and is required only when the site
    // asks for it.
    val state = state.toProvinceField(
        required = requiredFields.state,
        options = stateList,
        notApplicableText = params.noSelectionTitle,
        errorMapper = stateErrorMapper
    )

    val birthDate = birthDate.toDatePresentation(
        isRequired = requiredFields.birthDate,
        formatter = birthDateFormatter,
        minDate = minDate,
        maxDate = maxDate,
        genericErrorMapper = requiredFieldError,
        dateErrorMapper = dateErrorMapper
    )

    // The waiver must be answered only when the site's waiver is both required and enabled, so a
    // required but disabled waiver stays optional.
    val liabilityWaiver = liabilityWaiverAgreementState.liabilityWaiverValidator(
        required = liabilityWaiverEntity.isRequired && liabilityWaiverEntity.isEnabled,
        errorMapper = requiredFieldError
    )
    // The email opt-in gets only an error mapper and no required flag.
    val emailOptIn = emailOptIn.toBooleanPresentation(
        errorMapper = requiredFieldError
    )

    val address = toTextPresentation(
        field = address,
        validateRequired = requiredFields.address,
        mapError = requiredFieldError,
    )
    val cellPhone = toTextPresentation(
        field = cellPhone,
        validateRequired = requiredFields.mobilePhone,
        mapError = requiredFieldError,
    )
    val city = toTextPresentation(
        field = city,
        validateRequired = requiredFields.city,
        mapError = requiredFieldError,
    )
    val workPhone = toTextPresentation(
        field = workPhone,
        validateRequired = requiredFields.workPhone,
        mapError = requiredFieldError,
    )
    val homePhone = toTextPresentation(
        field = homePhone,
        validateRequired = requiredFields.homePhone,
        mapError = requiredFieldError,
    )
    val zip = toTextPresentation(
        field = zip,
        validateRequired = requiredFields.postalCode,
        mapError = requiredFieldError,
    )
    // The four emergency contact fields share one flag, so they are required together or not at
    // all.
    val emergencyContactName = toTextPresentation(
        field = emergencyContactName,
        validateRequired = requiredFields.emergencyContact,
        mapError = requiredFieldError,
    )
    val emergencyContactRelationship = toTextPresentation(
        field = emergencyContactRelationship,
        validateRequired = requiredFields.emergencyContact,
        mapError = requiredFieldError,
    )
    val emergencyContactPhone = toTextPresentation(
        field = emergencyContactPhone,
        validateRequired = requiredFields.emergencyContact,
        mapError = requiredFieldError,
    )
    val emergencyContactEmail = toTextPresentation(
        field = emergencyContactEmail,
        validateRequired = requiredFields.emergencyContact,
        mapError = requiredFieldError,
    )
    val middleName = toTextPresentation(
        field = middleName,
        validateRequired = requiredFields.middleName,
        mapError = requiredFieldError,
    )
    // Passed as emergencyContactGroupVisible, so the emergency contact group is shown exactly when
    // that contact is required.
    val isAdditionalInHidden = requiredFields.emergencyContact
    // Passed as additionalInfoHeaderVisible. It is true when any of birth date, middle name,
    // gender or referral is required; for example, requiring only the middle name still gives
    // true.
    val isInAdditonalInfoExpandableHidden =
        requiredFields.birthDate || requiredFields.middleName || requiredFields.gender || requiredFields.referredBy

    val profileFormView = ProfileFormView(
        genderView = gender,
        referralView = referredBy,
        countryView = country,
        provinceView = state,
        birthDateView = birthDate,
        liabilityWaiverView = liabilityWaiver,
        emailOptInView = emailOptIn,
        cellPhoneView = cellPhone,
        workPhoneView = workPhone,
        homePhoneView = homePhone,
        addressView = address,
        cityView = city,
        postalCodeView = zip,
        emergencyContactName = emergencyContactName,
        emergencyContactRelationshipView = emergencyContactRelationship,
        emergencyContactPhoneView = emergencyContactPhone,
        emergencyContactEmailView = emergencyContactEmail,
        middleNameView = middleName,
        emergencyContactGroupVisible = isAdditionalInHidden,
        additionalInfoHeaderVisible = isInAdditonalInfoExpandableHidden
    )

    // params supplies the text and colour used when the user has no full name, and the colour used
    // for a present one.
    val userIdentityView = userIdentityInfo.toFullNameItem(
        params.emptyFullName,
        params.emptyFullNameColor,
        params.fullNameColor,
    )
    // A VALID editor state yields FinishedState, which carries no save button.
    return if (validationState == SubscriberClientProfileEditorState.ValidationState.VALID) {
        ProfileViewState.FinishedState(
            profileFormView = profileFormView,
            identityView = userIdentityView
        )
    } else {
        // Any other validation state keeps the form open with a visible save button, enabled only
        // while hasErrors is false.
        ProfileViewState.FormLoadedState(
            saveButtonView = ProfileSaveButtonView(
                visible = true,
                enabled = !hasErrors,
            ),
            profileFormView = profileFormView,
            identityView = userIdentityView,
        )
    }
}
