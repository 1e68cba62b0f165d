/*
 * Checks a profile's country field against the country list fetched from CountryService, reporting
 * a missing or unlisted country as a validation error. The list is fetched on every call, whatever
 * the mode.
 */
package com.weldaza.fma.feature.profile.presentation

import com.weldaza.fma.feature.profile.domain.interactor.ProfileFieldValidator
import app.model2.CountryEntity
import app.params2.FindCountriesParam
import repository.CountryService

internal class CountryValidator(
    private val worldRegionsRepository: CountryService
) : ProfileFieldValidator<CountryEntity> {
    sealed class CountryValidationResult : ProfileEditorValidator.ValidationError {
        object MissingCountry : CountryValidationResult()
        object InvalidCountry : CountryValidationResult()
    }

    override suspend fun validate(
        field: ValidatedField<CountryEntity>,
        mode: ProfileFieldValidator.ValidationMode
    ): ProfileFormValidation {
        // The mode argument is ignored, and this fetch runs even when the field value is null.
        val countries = worldRegionsRepository.getCountriesSuspend(
            param = FindCountriesParam()
        )
        val country = field.value
        return when {
            country == null -> ProfileFormValidation.InvalidResult(CountryValidationResult.MissingCountry)
            // Membership relies on CountryEntity equality, so a country absent from the fetched
            // list, or any country when that list is empty, yields InvalidCountry.
            countries.contains(country) -> ProfileFormValidation.ValidResult
            else -> {
                ProfileFormValidation.InvalidResult(CountryValidationResult.InvalidCountry)
            }
        }
    }
}
