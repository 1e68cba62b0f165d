/*
 * Produces a copy of the profile editor state in which each listed field is wrapped as Validated,
 * together with the result of its own validator. Most fields go through validateWith. Country and
 * gender go through validateWhenSet, which calls the validator only for a non-null value and
 * otherwise marks the field Required or valid. The province is checked as a country-and-province
 * pair, so its result also depends on the country. isValid runs a STRICT validation and compares
 * the copy's validation state to VALID.
 */
package com.weldaza.fma.feature.profile.presentation

import app.model2.CountryEntity
import app.model2.GenderOptionEntity
import app.model2.Province2
import app.model2.ReferralType
import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator
import java.time.LocalDate

/**
 * Validates every field of the profile editor with the validator configured for it.
 */
class ProfileEditorValidator(
    private val getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields,
    private val liabilityWaiverValidator: ProfileFieldValidator<LiabilityWaiverAgreementState>,
    private val cellPhoneValidator: ProfileFieldValidator<String>,
    private val workPhoneValidator: ProfileFieldValidator<String>,
    private val homePhoneValidator: ProfileFieldValidator<String>,
    private val countryValidator: ProfileFieldValidator<CountryEntity>,
    private val addressValidator: ProfileFieldValidator<String>,
    private val cityValidator: ProfileFieldValidator<String>,
    private val provinceValidator: ProfileFieldValidator<Pair<CountryEntity?, Province2?>>,
    private val zipValidator: ProfileFieldValidator<String>,
    private val emergencyContactNameValidator: ProfileFieldValidator<String>,
    private val emergencyContactRelationshipValidator: ProfileFieldValidator<String>,
    private val emergencyContactPhoneValidator: ProfileFieldValidator<String>,
    private val emergencyContactEmailValidator: ProfileFieldValidator<String>,
    private val birthDateValidator: ProfileFieldValidator<LocalDate>,
    private val genderValidator: ProfileFieldValidator<GenderOptionEntity>,
    private val referralTypeValidator: ProfileFieldValidator<ReferralType?>,
    private val firstNameValidator: ProfileFieldValidator<String>,
    private val middleNameValidator: ProfileFieldValidator<String>,
    private val lastNameValidator: ProfileFieldValidator<String>,
    private val emailOptInValidator: ProfileFieldValidator<Boolean>,
) {

    /**
     * A reason a field value was rejected.
     */
    interface ValidationError

    /**
     * The field is required and has no value.
     */
    object Required : ValidationError

    /**
     * The date field is required and no date was picked.
     */
    object MissingDate : ValidationError

    // Mode defaults to STRICT. The required-field settings are fetched on every call, so a change
    // to them takes effect on the next validation.
    suspend fun validate(
        state: SubscriberClientProfileEditorState,
        mode: ProfileFieldValidator.ValidationMode = ProfileFieldValidator.ValidationMode.STRICT,
    ): SubscriberClientProfileEditorState {
        val requiredFields = getRequiredSubscriberProfileFields(Unit)
        // The province is validated before the copy is built, using the raw country value. The
        // pair is wrapped as Pending because this validator takes the pair rather than the state
        // field.
        val provinceResult = provinceValidator.validate(
            ValidatedField.Pending(state.country.value to state.state.value),
            mode
        )
        // Country is always treated as required, while gender is required only when the fetched
        // settings say so.
        return state.copy(
            liabilityWaiverAgreementState = state.liabilityWaiverAgreementState.validateWith(liabilityWaiverValidator, mode),
            cellPhone = state.cellPhone.validateWith(cellPhoneValidator, mode),
            workPhone = state.workPhone.validateWith(workPhoneValidator, mode),
            homePhone = state.homePhone.validateWith(homePhoneValidator, mode),
            country = state.country.validateWhenSet(countryValidator, mode, isRequired = true),
            address = state.address.validateWith(addressValidator, mode),
            city = state.city.validateWith(cityValidator, mode),
            state = ValidatedField.Validated(state.state.value, provinceResult),
            zip = state.zip.validateWith(zipValidator, mode),
            emergencyContactName = state.emergencyContactName.validateWith(emergencyContactNameValidator, mode),
            emergencyContactRelationship = state.emergencyContactRelationship.validateWith(emergencyContactRelationshipValidator, mode),
            emergencyContactPhone = state.emergencyContactPhone.validateWith(emergencyContactPhoneValidator, mode),
            emergencyContactEmail = state.emergencyContactEmail.validateWith(emergencyContactEmailValidator, mode),
            birthDate = state.birthDate.validateWith(birthDateValidator, mode),
            gender = state.gender.validateWhenSet(genderValidator, mode, isRequired = requiredFields.gender),
            referredBy = state.referredBy.validateWith(referralTypeValidator, mode),
            firstName = state.firstName.validateWith(firstNameValidator, mode),
            middleName = state.middleName.validateWith(middleNameValidator, mode),
            lastName = state.lastName.validateWith(lastNameValidator, mode),
            emailOptIn = state.emailOptIn.validateWith(emailOptInValidator, mode),
        )
    }

    // Always validates in the default STRICT mode; the answer is read from the returned copy's
    // validationState.
    suspend fun isValid(state: SubscriberClientProfileEditorState): Boolean =
        validate(state).validationState == SubscriberClientProfileEditorState.ValidationState.VALID

    // Serves nullable fields whose validator accepts only non-null values, so the validator never
    // receives null.
    private suspend fun <T : Any> ValidatedField<T?>.validateWhenSet(
        validator: ProfileFieldValidator<T>,
        mode: ProfileFieldValidator.ValidationMode,
        isRequired: Boolean,
    ): ValidatedField<T?> {
        // Copied into a local so the smart cast to non-null holds for the validator call.
        val current = value
        // Example: gender null with requiredFields.gender true gives InvalidResult(Required); with
        // false it gives ValidResult; a non-null gender always goes to genderValidator.
        val result = when {
            current != null -> validator.validate(ValidatedField.Pending(current), mode)
            isRequired -> ProfileFormValidation.InvalidResult(Required)
            else -> ProfileFormValidation.ValidResult
        }
        // The value is kept unchanged, even when null; only the validation result is replaced.
        return ValidatedField.Validated(current, result)
    }

    // Hands the field itself, whatever wrapper it currently has, to the validator, then rewraps
    // its value as Validated with the result.
    private suspend fun <T> ValidatedField<T>.validateWith(
        validator: ProfileFieldValidator<T>,
        mode: ProfileFieldValidator.ValidationMode,
    ): ValidatedField<T> = ValidatedField.Validated(value, validator.validate(this, mode))
}
