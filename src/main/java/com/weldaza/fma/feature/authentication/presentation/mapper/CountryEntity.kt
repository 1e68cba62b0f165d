/*
 * Title-cases a country name word by word in the default locale, except that words found in the
 * shared override map, looked up in lowercase, are replaced by the map's value.
 */
package com.weldaza.fma.feature.authentication.presentation.mapper

import app.model2.CountryEntity
import java.util.Locale

fun CountryEntity.formatCountryName(): String {
    val locale = Locale.getDefault()
    // Splitting on single spaces keeps empty pieces for repeated spaces, so spacing survives the
    // join; for example "united STATES" becomes "United States".
    return name
        .split(" ")
        .joinToString(" ") { nameString ->
            // provide specific word overrides
            if (nameString.lowercase(locale) in CountryEntity.wordCaseOverrides) {
                CountryEntity.wordCaseOverrides[nameString.lowercase(locale)] ?: ""
            } else {
                // otherwise just capitalize first letter of name
                nameString.lowercase(locale).replaceFirstChar {
                    if (it.isLowerCase()) it.titlecase(
                        locale,
                    ) else it.toString()
                }
            }
        }
}
