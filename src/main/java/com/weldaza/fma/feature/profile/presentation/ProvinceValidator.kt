package com.weldaza.fma.feature.profile.presentation

import app.model2.CountryEntity
import app.model2.Province2
import app.params2.FindProvincesParam
import com.weldaza.fma.feature.profile.domain.interactor.GetRequiredSubscriberProfileFields
import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator
import repository.CountryService

/**
 * Validates the province field based on country subdivision rules.
 *
 * When the province field is required and the selected country has provinces,
 * a province selection is required and must belong to that country. Otherwise
 * no province may be set.
 *
 * @property getRequiredSubscriberProfileFields Provides the required profile fields.
 * @property worldRegionsRepository Loads the selectable provinces for a country.
 */
class ProvinceValidator(
    private val getRequiredSubscriberProfileFields: GetRequiredSubscriberProfileFields,
    private val worldRegionsRepository: CountryService,
) : ProfileFieldValidator<Pair<CountryEntity?, Province2?>> {

    /**
     * Validation errors for province selection.
     */
    sealed class ProvinceValidationError : ProfileEditorValidator.ValidationError {
        object ProvinceRequired : ProvinceValidationError()
        object ProvinceNotInRegion : ProvinceValidationError()
        object CountryRequired : ProvinceValidationError()
        object ProvinceNotApplicable : ProvinceValidationError()
        object ValidationFailed : ProvinceValidationError()
    }

    override suspend fun validate(
        field: ValidatedField<Pair<CountryEntity?, Province2?>>,
        mode: ProfileFieldValidator.ValidationMode
    ): ProfileFormValidation {
        val (country, province) = field.value
        val requiredSubscriberProfileFields = getRequiredSubscriberProfileFields()
        // When the state flag is off, no province may be set; the country is not checked, and any
        // province fails with ValidationFailed.
        if (!requiredSubscriberProfileFields.state) {
            return if (province == null) {
                ProfileFormValidation.ValidResult
            } else {
                ProfileFormValidation.InvalidResult(ProvinceValidationError.ValidationFailed)
            }
        }

        // A missing country fails before any provinces are loaded.
        val selectedCountry = country
            ?: return ProfileFormValidation.InvalidResult(ProvinceValidationError.CountryRequired)

        // The province list is loaded again for the selected country on every validation.
        val provinces = worldRegionsRepository.getProvincesSuspend(
            FindProvincesParam(country = selectedCountry)
        )

        // A null list and an empty list both mean the country has no provinces.
        return if (!provinces.isNullOrEmpty()) {
            when {
                province == null -> ProfileFormValidation.InvalidResult(ProvinceValidationError.ProvinceRequired)
                // The match uses Province2 equality, so the selected province must equal one of
                // the loaded entries.
                provinces.contains(province) -> ProfileFormValidation.ValidResult
                else -> ProfileFormValidation.InvalidResult(ProvinceValidationError.ProvinceNotInRegion)
            }
        } else {
            // A country without provinces accepts only an empty province.
            if (province == null) {
                ProfileFormValidation.ValidResult
            } else {
                ProfileFormValidation.InvalidResult(ProvinceValidationError.ProvinceNotApplicable)
            }
        }
    }
}
