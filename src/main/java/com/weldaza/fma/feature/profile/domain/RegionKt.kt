/*
 * Builds a placeholder province whose id is the negated country id (country 12 gives -12) and
 * detects it by code.
 */
package com.weldaza.fma.feature.profile.domain

import app.model2.CountryEntity
import app.model2.Province2 as Province

/**
 * Placeholder "None" province for the given country.
 */
fun defaultProvince(country: CountryEntity): Province =
    Province(
        id = -country.id,
        name = "None",
        code = "00",
        countryCode = country.code,
        countryId = country.id
    )

/**
 * Matches on code alone, so a null receiver yields false.
 */
fun Province?.isNoneProvince(): Boolean =
    this?.code == "00"
