package com.weldaza.fma.feature.authentication.presentation.mapper

import app.model2.CountryEntity

/**
 * The name of [country] as it is shown in lists and fields.
 */
fun countryDisplayName(country: CountryEntity): String = country.formatCountryName()
