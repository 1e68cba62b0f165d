/*
 * Holds a draft of the subscriber client profile form as twenty wrapped fields and derives
 * form-level status from them. Each field starts Unset with a placeholder value: empty text, null,
 * false, NO, or LocalDate.MAX for the birth date. The fieldStates list is built once per instance,
 * so a data-class copy that replaces one field gets freshly derived values. validationState,
 * hasErrors and isComplete each rescan that list on every read instead of caching a result.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.LiabilityWaiverAgreementState
import app.model2.CountryEntity
import app.model2.GenderOptionEntity
import app.model2.Province2
import app.model2.ReferralType
import java.time.LocalDate

/**
 * Editor-side draft state.
 *
 * Each field is wrapped in a [ValidatedField] so the form-level validation state
 * can be derived from the states of the individual fields.
 */
data class SubscriberClientProfileEditorState(
    val liabilityWaiverAgreementState: ValidatedField<LiabilityWaiverAgreementState> = ValidatedField.Unset(
        LiabilityWaiverAgreementState.NO
    ),

    val cellPhone: ValidatedField<String> = ValidatedField.Unset(""),
    val workPhone: ValidatedField<String> = ValidatedField.Unset(""),
    val homePhone: ValidatedField<String> = ValidatedField.Unset(""),

    val country: ValidatedField<CountryEntity?> = ValidatedField.Unset(null),
    val address: ValidatedField<String> = ValidatedField.Unset(""),
    val city: ValidatedField<String> = ValidatedField.Unset(""),
    val state: ValidatedField<Province2?> = ValidatedField.Unset(null),
    val zip: ValidatedField<String> = ValidatedField.Unset(""),

    val emergencyContactName: ValidatedField<String> = ValidatedField.Unset(""),
    val emergencyContactRelationship: ValidatedField<String> = ValidatedField.Unset(""),
    val emergencyContactPhone: ValidatedField<String> = ValidatedField.Unset(""),
    val emergencyContactEmail: ValidatedField<String> = ValidatedField.Unset(""),

    val birthDate: ValidatedField<LocalDate> = ValidatedField.Unset(
        LocalDate.MAX
    ),
    val gender: ValidatedField<GenderOptionEntity?> = ValidatedField.Unset(null),
    val referredBy: ValidatedField<ReferralType?> = ValidatedField.Unset(null),
    val firstName: ValidatedField<String> = ValidatedField.Unset(""),
    val middleName: ValidatedField<String> = ValidatedField.Unset(""),
    val lastName: ValidatedField<String> = ValidatedField.Unset(""),

    val emailOptIn: ValidatedField<Boolean> = ValidatedField.Unset(false),
) {
    // Must name every constructor field, since a field left out would never affect
    // validationState, hasErrors or isComplete.
    private val fieldStates: List<ValidatedField<*>> = listOf(
        liabilityWaiverAgreementState,
        cellPhone, workPhone, homePhone,
        country, address, city, state, zip,
        emergencyContactName, emergencyContactRelationship, emergencyContactPhone, emergencyContactEmail,
        birthDate, gender, referredBy, emailOptIn,
        firstName, middleName, lastName
    )

    val validationState: ValidationState
        get() {
            // Keeps only fields wrapped as Validated; fields in any other wrapper state are
            // dropped here.
            val validatedResults = fieldStates.filterIsInstance<ValidatedField.Validated<*>>()
            // For example, with 19 of the 20 fields Validated and one still Unset, 19 != 20, so
            // the form reports NOT_VALIDATED without merging any results.
            if (validatedResults.count() != fieldStates.count()) {
                return ValidationState.NOT_VALIDATED
            }
            // Reaching this point means all 20 fields are Validated, so the list is never empty
            // and reduce cannot throw; results are folded left to right through mergeValidation.
            val validationResult = validatedResults
                .map { it.result }
                .reduce { acc, result ->
                    acc.mergeValidation(result)
                }
            // Only a merged ValidResult counts as VALID, and any other merged result becomes
            // INVALID.
            return if (validationResult is ProfileFormValidation.ValidResult) {
                ValidationState.VALID
            } else {
                ValidationState.INVALID
            }
        }

    // Unlike validationState, this looks only at fields that are already Validated, so it can be
    // true while other fields are still unvalidated.
    val hasErrors: Boolean
        get() = fieldStates.filterIsInstance<ValidatedField.Validated<*>>()
            .any { it.result !is ProfileFormValidation.ValidResult }

    // True when no field remains Unset; fields in any other wrapper state count toward
    // completeness whether or not they are Validated.
    val isComplete: Boolean
        get() = fieldStates.filterIsInstance<ValidatedField.Unset<*>>()
            .count() == 0

    /**
     * Summary of form-level validation status.
     */
    enum class ValidationState {
        NOT_VALIDATED,
        VALID,
        INVALID
    }
}
