/*
 * Finds countries by code in a list, falling back to the first entry, and converts a CountryEntity
 * into its cached form.
 */
package app.mapper2

import app.model2.CountryEntity
import com.weldaza.fma.core.data.cache.entities.CachedCountry
import java.util.Locale

/**
 * With an empty list, first() throws NoSuchElementException.
 */
fun List<CountryEntity>.findByLocale(locale: Locale): CountryEntity {
    return findByCountryCode(locale.country) ?: first()
}

fun List<CountryEntity>.findByCountryCode(code: String?): CountryEntity? {
    return code?.let { countryCode -> find { it.code == countryCode } }
}

fun CountryEntity.toCountryEntity() = CachedCountry(id, name, code, phoneCode)
