/*
 * Turns country entities into autocomplete search items and builds the country field's view state
 * from a validated country value. toCountryField calls toAutoCompleteItems on the options, and
 * both use countryDisplayName for the text shown to the user.
 */
package com.weldaza.fma.feature.profile.presentation.mapper

import com.weldaza.fma.core.functional.AutoCompleteAdapter
import com.weldaza.fma.feature.authentication.presentation.mapper.countryDisplayName
import com.weldaza.fma.feature.profile.presentation.AutoCompleteFieldView
import com.weldaza.fma.feature.profile.presentation.ProfileEditorValidator
import com.weldaza.fma.feature.profile.presentation.ValidatedField
import java.util.Locale
import app.model2.CountryEntity

/**
 * Each country can be found by its code and name, plus its alpha-3 code and localized name when
 * one of the given locales has the same country code.
 */
fun List<CountryEntity>.toAutoCompleteItems(
    locales: Array<Locale> = Locale.getAvailableLocales(),
): List<AutoCompleteAdapter.SearchItem<CountryEntity>> {
    return map { country ->
        val displayName = countryDisplayName(country)
        // Build list of searchable strings
        val searchTerms =
            buildList {
                add(country.code) // ISO 3166-1 alpha-2 (e.g., "US")
                add(country.name) // Country name

                // Try to find matching locale for iso3Country and region name
                val matchingLocale = locales.find { it.country == country.code }
                matchingLocale?.let {
                    add(it.isO3Country) // ISO 3166-1 alpha-3 (e.g., "USA")
                    add(it.displayCountry) // Localized display name (e.g., "United States")
                }
            }

        AutoCompleteAdapter.SearchItem(
            item = country,
            displayString = displayName,
            matchingStrings = searchTerms,
        )
    }
}

fun ValidatedField<CountryEntity?>.toCountryField(
    required: Boolean,
    options: List<CountryEntity>,
    errorMapper: (ProfileEditorValidator.ValidationError) -> String,
): AutoCompleteFieldView<CountryEntity> {
    // Read once so that entity and displayValue describe the same value; the items list is rebuilt
    // from options on every call.
    val value = valueIfSet
    return AutoCompleteFieldView(
        visible = required,
        enabled = required,
        error = whenValid(errorMapper),
        entity = value,
        displayValue = value?.let { countryDisplayName(it) },
        loading = false,
        items = options.toAutoCompleteItems(),
        helperText = null,
    )
}
